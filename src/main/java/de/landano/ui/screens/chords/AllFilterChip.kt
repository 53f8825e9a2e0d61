/*
 * Renders a chip that is selected only while no source, favorites or playlist filter is set.
 * Clicking it clears all three through the view model.
 */
package de.landano.ui.screens.chords

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class AllFilterChip(
    private val viewModel: ChordViewModel,
    private val onlyFavorites: State<Boolean>,
    private val sourceFilter: State<String?>,
    private val playlistFilter: State<Long?>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The favorites filter can only be toggled, so it is flipped only while it is on. An
        // unconditional toggle would switch it on when the user asked to clear everything.
        FilterChip(
            selected = sourceFilter.value == null
                && !onlyFavorites.value
                && playlistFilter.value == null,
            onClick = {
                viewModel.setSourceFilter(null)
                viewModel.setPlaylistFilter(null)
                if (onlyFavorites.value) viewModel.toggleFavoritesFilter()
            },
            label = allLabel
        )
    }
}
