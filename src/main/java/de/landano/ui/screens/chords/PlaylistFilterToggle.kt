/*
 * Toggles the filter for one playlist. If its id is already the filter, the filter is cleared to
 * null. Otherwise it is set, replacing any other playlist.
 */
package de.landano.ui.screens.chords

import androidx.compose.runtime.State
import de.landano.data.model.ChordPlaylist

internal class PlaylistFilterToggle(
    private val viewModel: ChordViewModel,
    private val playlist: ChordPlaylist,
    private val playlistFilter: State<Long?>
) {
    operator fun invoke() {
        viewModel.setPlaylistFilter(
            if (playlistFilter.value == playlist.id) null else playlist.id
        )
    }
}
