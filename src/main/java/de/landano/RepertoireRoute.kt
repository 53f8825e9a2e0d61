package de.landano

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import de.landano.ui.Screen
import de.landano.ui.screens.repertoire.RepertoireScreen

/** The Repertoire tab: adding opens the edit screen, a piece its detail. */
@Composable
fun RepertoireRoute(navController: NavHostController, onMetronome: () -> Unit) {
    RepertoireScreen(
        onAddPiece = { navController.navigate(Screen.AddEditPiece.route()) },
        onOpenPiece = { navController.navigate(Screen.PieceDetail.route(it)) },
        onMetronome = onMetronome,
        onSettings = { navController.navigate(Screen.Settings.route) },
    )
}
