/*
 * Supplies two top bar icon buttons. One raises the shared flag that shows the playlist dialog,
 * and the other starts the folder launcher with a null input.
 */
package de.landano.ui.screens.chords

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ChordSheetsTopBarActions(
    private val folderLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    private val showPlaylistDialog: MutableState<Boolean>
) {
    @Composable
    operator fun RowScope.invoke() {
        // This only sets the flag to true. Hiding the dialog again is up to whatever else writes
        // the shared state.
        IconButton(
            onClick = { showPlaylistDialog.value = true },
            content = topBarPlaylistIcon
        )
        IconButton(
            onClick = { folderLauncher.launch(null) },
            content = topBarFolderIcon
        )
    }
}
