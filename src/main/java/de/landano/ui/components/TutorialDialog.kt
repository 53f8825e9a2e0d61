package de.landano.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import de.landano.R
import de.landano.util.AppSettings

private val pages = listOf(
    R.string.tutorial_welcome_title to R.string.tutorial_welcome_desc,
    R.string.tutorial_repertoire_title to R.string.tutorial_repertoire_desc,
    R.string.tutorial_sessions_title to R.string.tutorial_sessions_desc,
    R.string.tutorial_lists_stats_title to R.string.tutorial_lists_stats_desc,
    R.string.tutorial_chords_title to R.string.tutorial_chords_desc,
)

/** The introduction, page by page; finishing or dismissing it marks it seen. */
@Composable
fun TutorialDialog(onDismiss: () -> Unit) {
    var page by remember { mutableIntStateOf(0) }
    val close = {
        AppSettings.hasSeenTutorial = true
        onDismiss()
    }
    val last = page == pages.lastIndex
    AlertDialog(
        onDismissRequest = close,
        title = { Text(stringResource(pages[page].first)) },
        text = { Text(stringResource(pages[page].second)) },
        confirmButton = {
            TextButton(onClick = { if (last) close() else page++ }) {
                Text(stringResource(if (last) R.string.tutorial_finish else R.string.tutorial_next))
            }
        },
        dismissButton = {
            if (page > 0) TextButton(onClick = { page-- }) { Text(stringResource(R.string.tutorial_prev)) }
        },
    )
}
