/*
 * Builds the reusable pieces of the add/edit piece form: a labelled block wrapper, chip rows for
 * status and difficulty, shared chip and text-field colours, and the tag add button and tag chips.
 * Each input composable gets the caller's MutableState and writes into it directly, so the screen
 * that owns the state sees every change on its next recomposition. The tag parts share two states:
 * the typed text and the tag list, which the add button moves text into and the chips remove from.
 * Chip and field colours come from one place, so every chip and outlined field in the form looks
 * the same.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import de.landano.data.model.PieceStatus
import de.landano.ui.components.localizedLabel
import de.landano.ui.theme.borderColor
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.paperWhite

/** A labelled block of the piece form. */
@Composable
internal fun FormField(label: String, content: @Composable ColumnScope.() -> Unit) {
    // The content lambda runs inside this Column's scope, so whatever the caller emits stacks
    // below the label at full width.
    Column(Modifier.fillMaxWidth()) {
        Text(label, style = MaterialTheme.typography.labelSmall, modifier = Modifier.padding(bottom = 6.dp))
        content()
    }
}

/** One chip per status; the chosen one is written into [status]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun AddEditPieceScreenStatusContent(status: MutableState<PieceStatus>) {
    // Every PieceStatus entry gets a chip, in declaration order, and only the one equal to the
    // current value shows as selected. Tapping the selected chip sets the same value again, so a
    // status can't be cleared. The epoch chips on the form behave differently.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        PieceStatus.entries.forEach { s ->
            FilterChip(
                selected = status.value == s,
                onClick = { status.value = s },
                label = { Text(s.localizedLabel()) },
                colors = selectedGreen(),
            )
        }
    }
}

/** Chip for difficulty [level]; shown selected when it is the current [selected] level. */
@Composable
internal fun DifficultyChip(level: Int, selected: Int, onClick: (Int) -> Unit) {
    // The chip only reports its own level through onClick, and the caller decides whether to store
    // it. For example, DifficultyChip(3, selected = 3) shows as selected, and tapping it calls
    // onClick(3) again.
    FilterChip(
        selected = level == selected,
        onClick = { onClick(level) },
        label = { Text("$level") },
        colors = selectedGreen(),
    )
}

@Composable
internal fun selectedGreen() =
    FilterChipDefaults.filterChipColors(selectedContainerColor = forestGreen, selectedLabelColor = Color.White)

/** Text-field colours of the piece form. */
@Composable
internal fun outlinedTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = forestGreen,
    unfocusedBorderColor = borderColor,
    focusedContainerColor = paperWhite,
    unfocusedContainerColor = paperWhite,
)

/** Adds the typed tag, like the keyboard's Done action. */
@Composable
internal fun TagInputTrailingIcon(tags: MutableState<List<String>>, tagInput: MutableState<String>) {
    // Trimmed on each recomposition, and the click lambda adds this trimmed value, so "  Etüde "
    // is added as "Etüde" and the input is cleared. The button is disabled for blank input and for
    // a tag already in the list. The check is an exact string match, so "etüde" and "Etüde" can
    // both be added.
    val tag = tagInput.value.trim()
    IconButton(
        onClick = { tags.value = tags.value + tag; tagInput.value = "" },
        enabled = tag.isNotEmpty() && tag !in tags.value,
    ) {
        Icon(Icons.Default.Add, contentDescription = "Tag hinzufügen", tint = forestGreen)
    }
}

/** The tags as chips; tapping one removes it. */
@Composable
internal fun TagChipRow(tags: MutableState<List<String>>) {
    // The chips are emitted straight into the caller's layout with no container of their own.
    // Tapping one removes that tag, and because List minus removes the first equal element, a tag
    // that appears twice would lose only one copy.
    tags.value.forEach { tag ->
        InputChip(
            selected = false,
            onClick = { tags.value = tags.value - tag },
            label = { Text(tag) },
            trailingIcon = { Icon(Icons.Default.Close, contentDescription = null) },
        )
    }
}
