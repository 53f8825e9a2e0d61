/*
 * Renders the status and difficulty parts of the piece form inside a caller's column. Selections
 * are written straight into MutableState objects the caller owns, so the caller can read the
 * chosen values.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.model.PieceStatus

/**
 * As a ColumnScope extension, this can only be called within a ColumnScope receiver such as a
 * Column's content.
 */
@Composable
internal fun ColumnScope.AddEditPieceScreenFormContent(
    status: MutableState<PieceStatus>,
    difficulty: MutableState<Int>,
) {

    FormField(label = stringResource(R.string.field_status)) {
        // The same status state is handed down, so a change made there lands in the caller's
        // state.
        AddEditPieceScreenStatusContent(status)
    }

    Spacer(Modifier.height(10.dp))

    FormField(label = stringResource(R.string.field_difficulty)) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // Levels 1 to 4 come from i + 1 as i runs 0 to 3. Each chip receives the current
                // difficulty.value, and whatever its onClick passes becomes the new difficulty.
                repeat(4) { i ->
                    DifficultyChip(
                        level = i + 1,
                        selected = difficulty.value,
                        onClick = { difficulty.value = it },
                    )
                }
            }
            // Level 5 sits alone on a second row, so the five levels are laid out four then one.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                DifficultyChip(
                    level = 5,
                    selected = difficulty.value,
                    onClick = { difficulty.value = it },
                )
            }
        }
    }
}
