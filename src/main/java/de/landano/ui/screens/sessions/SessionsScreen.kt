/*
 * Builds the sessions tab from three flows of the view model it is given: the stored sessions, the
 * pieces used to name each session's pieces, and the active practice session. The list puts an
 * optional banner for the active session first, then either an empty-state message or a header,
 * then one card per session keyed by its id. Deleting takes two steps: a card's delete button only
 * records the session in toDelete, and the confirm button of the dialog that then appears calls
 * deleteSession. Adding a session, practice mode and the metronome are reached through the
 * callbacks.
 */
package de.landano.ui.screens.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.model.Piece
import de.landano.data.model.PracticeSession
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.oatMilk
import de.landano.ui.theme.paperBeige
import de.landano.ui.theme.paperWhite
import de.landano.ui.theme.textMuted
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Sessions tab: a banner back to a running session, then past sessions, newest first. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SessionsScreen(
    onAddSession: () -> Unit,
    onPracticeMode: (Piece) -> Unit,
    onMetronome: () -> Unit,
    viewModel: SessionViewModel,
) {
    // Both start as empty lists, so before the first emission the empty-state message shows even
    // if sessions are stored.
    val sessions by viewModel.sessions.collectAsState(emptyList())
    val pieces by viewModel.pieces.collectAsState(emptyList())
    // A StateFlow, so it needs no initial value here and reflects starts, pauses and ends made
    // through this same view model instance.
    val active by viewModel.activeSession.collectAsState()
    // The session waiting for confirmation; null means no dialog.
    var toDelete by remember { mutableStateOf<PracticeSession?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.sessions_title), style = MaterialTheme.typography.headlineMedium) },
                actions = {
                    IconButton(onClick = onMetronome) {
                        Icon(Icons.Default.Timer, contentDescription = stringResource(R.string.metronome), tint = forestGreen)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = paperWhite),
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddSession, containerColor = forestGreen, contentColor = paperWhite) {
                Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add_session))
            }
        },
        containerColor = paperBeige,
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The banner appears only while a session runs; its button passes the piece to
            // onPracticeMode and leaves the session itself untouched in the view model.
            active?.let { session ->
                item {
                    Surface(shape = RoundedCornerShape(14.dp), color = oatMilk, modifier = Modifier.fillMaxWidth()) {
                        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(stringResource(R.string.practice_session_running), fontWeight = FontWeight.Bold)
                                Text(session.piece.title, style = MaterialTheme.typography.bodySmall)
                            }
                            TextButton(onClick = { onPracticeMode(session.piece) }) {
                                Text(stringResource(R.string.to_active_session), color = forestGreen)
                            }
                        }
                    }
                }
            }
            // Exactly one of these two items shows, and with no sessions the items call below adds
            // nothing, so the message is all that follows the banner.
            if (sessions.isEmpty()) {
                item {
                    Column(Modifier.fillMaxWidth().padding(top = 48.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.no_sessions_title), style = MaterialTheme.typography.titleMedium)
                        Text(stringResource(R.string.no_sessions_subtitle), color = textMuted)
                    }
                }
            } else {
                item { Text(stringResource(R.string.recent_sessions), style = MaterialTheme.typography.labelSmall, color = textMuted) }
            }
            // Keys are the session ids, which lets rows keep their state as the list changes;
            // LazyColumn requires them to be unique.
            items(sessions, key = { it.id }) { session ->
                SessionCard(session, pieces, onDelete = { toDelete = session })
            }
        }
    }

    // Dismissing or cancelling only clears toDelete; confirming starts the delete and closes the
    // dialog without waiting for it to finish.
    toDelete?.let { session ->
        AlertDialog(
            onDismissRequest = { toDelete = null },
            text = { Text(stringResource(R.string.delete_session_confirm)) },
            confirmButton = {
                TextButton(onClick = { viewModel.deleteSession(session); toDelete = null }) {
                    Text(stringResource(R.string.action_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { toDelete = null }) { Text(stringResource(R.string.action_cancel)) }
            },
        )
    }
}

/** One past session: date and duration, the titles of its pieces, and its notes. */
@Composable
private fun SessionCard(session: PracticeSession, pieces: List<Piece>, onDelete: () -> Unit) {
    // Keyed on the timestamp, so the date text is formatted again only when a card is given a
    // session with a different date; it uses the device's default locale.
    val date = remember(session.dateMillis) { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(session.dateMillis)) }
    // Pieces deleted since are left out.
    val titles = session.pieceIds.mapNotNull { id -> pieces.find { it.id == id }?.title }
    Surface(shape = RoundedCornerShape(14.dp), color = paperWhite, border = ButtonDefaults.outlinedButtonBorder, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f)) {
                // The minutes string is formatted first and then placed into date_and_duration
                // together with the date text; for example, a 45-minute session passes 45 to the
                // minutes resource.
                Text(
                    stringResource(R.string.date_and_duration, date, stringResource(R.string.minutes, session.durationMinutes)),
                    style = MaterialTheme.typography.labelMedium,
                    color = textMuted,
                )
                // Titles keep the order of pieceIds; each id is looked up by a linear search over
                // all pieces.
                titles.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
                // Sessions ended from practice mode are stored with empty notes, so their cards
                // show no notes line.
                if (session.notes.isNotBlank()) Text(session.notes, style = MaterialTheme.typography.bodySmall, color = textMuted)
            }
            // Only marks the session for the confirmation dialog; nothing is deleted here.
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.action_delete), tint = textMuted)
            }
        }
    }
}
