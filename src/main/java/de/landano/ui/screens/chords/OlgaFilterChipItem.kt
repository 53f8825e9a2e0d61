/*
 * Renders a chip for the source value "OLGA". Clicking it while that value is active sets the
 * source filter to null. Otherwise it sets it to "OLGA", replacing any other source.
 */
package de.landano.ui.screens.chords

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class OlgaFilterChipItem(
    private val viewModel: ChordViewModel,
    private val sourceFilter: State<String?>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The same literal appears in both the check and the setter. If they differ, the chip
        // never shows as selected.
        FilterChip(
            selected = sourceFilter.value == "OLGA",
            onClick = {
                viewModel.setSourceFilter(if (sourceFilter.value == "OLGA") null else "OLGA")
            },
            label = olgaLabel
        )
    }
}
