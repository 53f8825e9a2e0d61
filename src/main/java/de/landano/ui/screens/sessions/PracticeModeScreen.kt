/*
 * Shows the running practice session held by SessionViewModel and draws nothing while there is
 * none. The displayed time is computed from the session and a clock value that a keyed effect
 * refreshes four times a second. Pause, resume and end go back to the view model, which replaces
 * or clears the session. The metronome's tempo and running state come from MetronomeManager's
 * flows, and its sheet opens over the screen while a local flag is set.
 */
package de.landano.ui.screens.sessions

import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.landano.R
import de.landano.ui.components.MetronomeBottomSheet
import de.landano.ui.theme.BravuraGold
import de.landano.ui.theme.espresso
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.textMuted
import de.landano.util.MetronomeManager
import kotlinx.coroutines.delay

/** "mm:ss", or "h:mm:ss" from one hour on. */
internal fun formatElapsed(ms: Long): String {
    // Whole seconds by integer division, so 999 ms still shows as 00:00.
    val s = ms / 1000
    // For 3,725,000 ms: s is 3725, so hours 1, minutes 3725 / 60 % 60 = 2, seconds 5, giving
    // "1:02:05"; 3,599,000 ms stays below the threshold and gives "59:59".
    return if (s >= 3600) "%d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
}

/** The running session: its piece, the timer with pause/resume, the metronome, and the end. */
@Composable
fun PracticeModeScreen(viewModel: SessionViewModel, metronomeManager: MetronomeManager, onBack: () -> Unit) {
    val active by viewModel.activeSession.collectAsState()
    // With no active session the screen emits nothing, for example after endSession clears it and
    // before navigation has left.
    val session = active ?: return
    val bpm by metronomeManager.bpm.collectAsState()
    val running by metronomeManager.isRunning.collectAsState()
    var showMetronome by remember { mutableStateOf(false) }
    // The time is read from the clock, so the ticks only refresh the display.
    var now by remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
    // Keyed on the session: pause and resume store a changed copy, which is a different value, so
    // the loop restarts and sets now at once; it stops when the screen leaves composition.
    LaunchedEffect(session) {
        while (true) {
            now = SystemClock.elapsedRealtime()
            // A quarter-second tick keeps the seconds digit at most that long behind the clock.
            delay(250)
        }
    }

    // The sheet's dismiss callback clears the flag, which removes the sheet on the next
    // composition.
    if (showMetronome) MetronomeBottomSheet(metronomeManager) { showMetronome = false }

    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
            }
            Text(stringResource(R.string.practice_running), style = MaterialTheme.typography.titleMedium, color = espresso)
        }
        Spacer(Modifier.height(32.dp))
        Text(stringResource(R.string.practiced_in_this_session), style = MaterialTheme.typography.labelSmall, color = textMuted)
        Text(session.piece.title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = espresso)
        if (session.piece.composer.isNotBlank()) Text(session.piece.composer, color = textMuted)
        Spacer(Modifier.height(24.dp))
        // While paused, runningSince is null, so the value stays at accumulatedMs however far now
        // moves on.
        Text(formatElapsed(session.elapsedMs(now)), fontSize = 56.sp, fontWeight = FontWeight.Light, color = espresso)
        Spacer(Modifier.height(24.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = { if (session.paused) viewModel.resume() else viewModel.pause() }) {
                Text(stringResource(if (session.paused) R.string.action_resume else R.string.action_pause))
            }
            OutlinedButton(onClick = { showMetronome = true }) {
                // The label turns gold while the metronome is running and shows its current tempo
                // either way.
                Text(stringResource(R.string.metronome) + " · $bpm " + stringResource(R.string.bpm), color = if (running) BravuraGold else espresso)
            }
        }
        // Takes the remaining height of the full-size column, pushing the end button to the
        // bottom.
        Spacer(Modifier.weight(1f))
        // endSession clears the session and starts the save in the background, so onBack runs
        // without waiting for it; stored minutes are truncated, so 119 s of practice counts as 1.
        Button(
            onClick = { viewModel.endSession(); onBack() },
            colors = ButtonDefaults.buttonColors(containerColor = forestGreen),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.end_session))
        }
    }
}
