/*
 * Binds a full-width, single-line outlined text field for the target tempo to a string state that
 * the caller owns. The field shows a gray placeholder while the text is empty and uses the shared
 * outlinedTextFieldColors styling.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import de.landano.R

/** Single-line numeric input for the target tempo in BPM. */
@Composable
internal fun TargetBpmField(targetBpm: MutableState<String>) {
    // Each edit is stored exactly as typed. The Number keyboard only changes which keys are
    // offered, so the text can still be empty or non-numeric, and whoever reads it must parse it.
    OutlinedTextField(
        value = targetBpm.value,
        onValueChange = { targetBpm.value = it },
        placeholder = { Text(stringResource(R.string.field_target_bpm_placeholder), color = Color.Gray) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
        colors = outlinedTextFieldColors(),
    )
}
