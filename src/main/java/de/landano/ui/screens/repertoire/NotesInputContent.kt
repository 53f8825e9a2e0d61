/*
 * Shows a multi-line notes field inside a column. The caller owns the MutableState, and each
 * keystroke writes the new text back into it, so the caller reads the current notes from that same
 * state.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a ColumnScope extension it can only be invoked inside a Column; minLines 3 and the 80 dp
 * minimum height keep the field tall even while empty.
 */
internal val NotesInputContent: @Composable ColumnScope.(MutableState<String>) -> Unit = { notes ->
    OutlinedTextField(
        value = notes.value, onValueChange = { notes.value = it },
        modifier = Modifier.fillMaxWidth().heightIn(min = 80.dp),
        placeholder = { Text("Interpretationshinweise, Übepläne...") },
        minLines = 3,
        colors = outlinedTextFieldColors(),
    )
}
