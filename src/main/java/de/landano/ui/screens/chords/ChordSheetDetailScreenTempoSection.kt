/*
 * Draws a labelled tempo slider that edits the caller's scroll-speed state directly. Each drag
 * writes the new position into the MutableFloatState. That same state feeds both the slider's
 * value and the numeric readout, so the thumb and the number redraw together after every change.
 */
package de.landano.ui.screens.chords

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.textMuted

@Composable
internal fun ChordSheetDetailScreenTempoSection(
    scrollSpeed: MutableFloatState,
) {
    // navigationBarsPadding adds the system navigation bar insets, so the controls stay clear of
    // that bar.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "Tempo",
                color = textMuted,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The slider keeps speeds between 0.5 and 5, and weight(1f) lets it fill whatever
            // width the label and readout leave.
            Slider(
                value = scrollSpeed.floatValue,
                onValueChange = {
                    scrollSpeed.floatValue = it
                },
                valueRange = 0.5F..5F,
                colors = SliderDefaults.colors(
                    thumbColor = forestGreen,
                    activeTrackColor = forestGreen,
                ),
                modifier = Modifier
                    .weight(1f)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Shows one decimal in the default locale, e.g. 1.26 shows as 1.3, or 1,3 where the
            // comma is the decimal separator.
            Text(
                text = "%.1f".format(
                    scrollSpeed.floatValue
                ),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
