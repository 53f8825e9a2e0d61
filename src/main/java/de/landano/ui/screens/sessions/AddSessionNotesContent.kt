/*
 * Renders the notes part of the add-session form as a small label above an outlined multi-line
 * text field. The text lives in the injected notes state. Each edit writes straight back into that
 * state, so whoever owns it always holds the current notes and recomposes with them.
 */
package de.landano.ui.screens.sessions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.landano.R

/** Form section with a multi-line text field for the session notes. */
internal class AddSessionNotesContent(
    private val notes: MutableState<String>,
) {
    @Composable
    operator fun invoke(formSurface: ColumnScope) {
        Text(
            text = stringResource(R.string.field_notes),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // The field shows at least three lines and is at least 80 dp tall even when empty.
        // onValueChange replaces the whole string with the edited value, with no trimming or
        // length limit.
        OutlinedTextField(
            value = notes.value,
            onValueChange = { notes.value = it },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 80.dp),
            placeholder = { Text(stringResource(R.string.field_notes_placeholder)) },
            minLines = 3,
            colors = sessionFieldColors(),
        )
    }
}
