/*
 * Binds a full-width, single-line outlined text field for the bar count to a string state that the
 * caller owns. The field shows a gray placeholder while the text is empty and uses the same
 * outlinedTextFieldColors styling as the tempo field.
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

/** Single-line numeric input for the total number of bars of a piece. */
@Composable
internal fun TotalBarsField(totalBars: MutableState<String>) {
    // No check or conversion happens here: every keystroke replaces the state's text as typed. The
    // value stays a raw string, possibly blank, until the caller parses it.
    OutlinedTextField(
        value = totalBars.value,
        onValueChange = { totalBars.value = it },
        placeholder = { Text(stringResource(R.string.field_total_bars_placeholder), color = Color.Gray) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
        colors = outlinedTextFieldColors(),
    )
}
