package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.landano.ui.Screen
import de.landano.ui.screens.chords.ChordSheetsScreen
import de.landano.ui.screens.chords.ChordViewModel

/**
 * Route wrapper holding the shared ChordViewModel and NavHostController, so the nav graph can call
 * it as a composable destination.
 */
internal class ChordSheetsRoute(
    private val chordViewModel: ChordViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Each callback only navigates; the detail route is built from the sheet's type (its
        // source, looked up in the list) and its id.
        ChordSheetsScreen(
            viewModel = chordViewModel,
            onSongClick = { id, _ ->
                val type = chordViewModel.songs.value.firstOrNull { it.id == id }?.source ?: "OLGA"
                navController.navigate(Screen.ChordSheetDetail.route(type, id))
            },
            onAddManual = { navController.navigate(Screen.ManualEntry.route) },
            onImportUg = { navController.navigate(Screen.UgImport.route) }
        )
    }
}
