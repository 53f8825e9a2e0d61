/*
 * Renders a chip for the source value "Imported". Clicking it while that value is active clears
 * the source filter to null. Otherwise it sets the value, replacing any other source such as
 * "OLGA".
 */
package de.landano.ui.screens.chords

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ImportedFilterChipItem(
    private val viewModel: ChordViewModel,
    private val sourceFilter: State<String?>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        FilterChip(
            selected = sourceFilter.value == "Imported",
            onClick = {
                viewModel.setSourceFilter(if (sourceFilter.value == "Imported") null else "Imported")
            },
            label = importedLabel
        )
    }
}
