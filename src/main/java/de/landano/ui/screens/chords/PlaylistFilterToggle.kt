package de.landano.ui.screens.chords

import androidx.compose.runtime.State
import de.landano.data.model.ChordPlaylist

/**
 * Toggles the filter for one playlist. Choosing another playlist replaces the current one, and
 * choosing the active one clears it.
 */
internal class PlaylistFilterToggle(
    private val viewModel: ChordViewModel,
    private val playlist: ChordPlaylist,
    private val playlistFilter: State<Long?>
) {
    operator fun invoke() {
        val current = playlistFilter.value
        val playlistId = playlist.id
        viewModel.setPlaylistFilter(
            if (current == playlistId) null else playlistId
        )
    }
}
