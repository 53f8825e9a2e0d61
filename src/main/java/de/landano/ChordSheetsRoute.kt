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
        // Each callback only navigates; the detail route is built from both the sheet type and its
        // id, so both must reach the caller.
        ChordSheetsScreen(
            chordViewModel = chordViewModel,
            onOpenSheet = { type, id -> navController.navigate(Screen.ChordSheetDetail.route(type, id)) },
            onManualEntry = { navController.navigate(Screen.ManualEntry.route) },
            onUgImport = { navController.navigate(Screen.UgImport.route) }
        )
    }
}
