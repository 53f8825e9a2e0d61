/*
 * Shows two filter chips that read and write a caller-owned MutableState, so the caller keeps the
 * chosen level. Each chip counts as selected when the state's value equals its own level. A click
 * writes that level back, which recomposes both chips and moves the highlight. If the state holds
 * any other ProgressLevel value, neither chip appears selected.
 */
package de.landano.ui.screens.repertoire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.model.ProgressLevel

/**
 * The two chips for choosing the initial progress level: NOT_LEARNED and SAFE.
 */
@Composable
internal fun ProgressChips(initialProgress: MutableState<ProgressLevel>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // When selected, the chip fills with the level's own color value wrapped in Color, and the
        // label is set to white.
        FilterChip(
            selected = initialProgress.value == ProgressLevel.NOT_LEARNED,
            onClick = { initialProgress.value = ProgressLevel.NOT_LEARNED },
            label = { Text(stringResource(R.string.state_not_learned)) },
            colors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = Color(ProgressLevel.NOT_LEARNED.color),
                selectedLabelColor = Color.White,
            ),
        )
        // Clicking the chip that is already selected writes the same value again, so the user
        // cannot clear the selection from here.
        FilterChip(
            selected = initialProgress.value == ProgressLevel.SAFE,
            onClick = { initialProgress.value = ProgressLevel.SAFE },
            label = { Text(stringResource(R.string.state_safe)) },
            colors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = Color(ProgressLevel.SAFE.color),
                selectedLabelColor = Color.White,
            ),
        )
    }
}
