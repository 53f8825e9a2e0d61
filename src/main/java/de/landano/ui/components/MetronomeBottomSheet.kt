package de.landano.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.landano.R
import de.landano.ui.theme.BravuraGold
import de.landano.ui.theme.espresso
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.paperWhite
import de.landano.util.MetronomeManager
import de.landano.util.MetronomeManager.Companion.MAX_BPM
import de.landano.util.MetronomeManager.Companion.MIN_BPM
import kotlin.math.roundToInt

/** Sheet to set the metronome's tempo and start or stop it; closing it leaves it as it is. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MetronomeBottomSheet(metronomeManager: MetronomeManager, onDismiss: () -> Unit) {
    val bpm by metronomeManager.bpm.collectAsState()
    val running by metronomeManager.isRunning.collectAsState()
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = paperWhite) {
        Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.metronome), style = MaterialTheme.typography.titleMedium, color = espresso)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                IconButton(onClick = { metronomeManager.setBpm(bpm - 1) }) { Icon(Icons.Default.Remove, contentDescription = "-") }
                Text("$bpm " + stringResource(R.string.bpm), fontSize = 32.sp, color = espresso)
                IconButton(onClick = { metronomeManager.setBpm(bpm + 1) }) { Icon(Icons.Default.Add, contentDescription = "+") }
            }
            Slider(
                value = bpm.toFloat(),
                onValueChange = { metronomeManager.setBpm(it.roundToInt()) },
                valueRange = MIN_BPM.toFloat()..MAX_BPM.toFloat(),
                colors = SliderDefaults.colors(thumbColor = BravuraGold, activeTrackColor = BravuraGold),
            )
            Button(
                onClick = { if (running) metronomeManager.stop() else metronomeManager.start() },
                colors = ButtonDefaults.buttonColors(containerColor = if (running) espresso else forestGreen),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(if (running) R.string.action_stop else R.string.action_start))
            }
        }
    }
}
