/*
 * Lets the user build a list of tags. Text typed into a single-line field is held in tagInput, and
 * the keyboard's Done action moves the trimmed text into tags. Both states belong to the caller.
 * They are also passed to TagInputTrailingIcon, which sits beside the field, and to TagChipRow,
 * which is laid out in a flow row below it.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
internal val TagsInputContent: @Composable ColumnScope.(MutableState<List<String>>, MutableState<String>) -> Unit =
    { tags, tagInput ->
        OutlinedTextField(
            value = tagInput.value,
            onValueChange = { tagInput.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("z.B. Etüde, Romantik...") },
            trailingIcon = @Composable {
                TagInputTrailingIcon(tags, tagInput)
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                if (tagInput.value.isNotBlank() && !tags.value.contains(tagInput.value.trim())) {
                    // Only non-blank text that is not already in tags is appended, with the check
                    // made after trimming. For example, input "  Romantik " with tags ["Etüde"]
                    // gives ["Etüde", "Romantik"] and clears the field, while "Etüde " leaves both
                    // states unchanged and keeps the typed text.
                    tags.value = tags.value + tagInput.value.trim(); tagInput.value = ""
                }
            }),
            singleLine = true,
            colors = outlinedTextFieldColors(),
        )
        if (tags.value.isNotEmpty()) {
            // The spacer and the chip row appear only when at least one tag exists, so an empty
            // list adds no gap below the field.
            Spacer(Modifier.height(8.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                TagChipRow(tags)
            }
        }
    }
