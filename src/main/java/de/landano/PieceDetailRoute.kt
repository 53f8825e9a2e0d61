/*
 * Connects the piece detail destination to navigation by reading the piece id and sending back,
 * edit and practice actions to their destinations.
 */
package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.landano.data.model.Piece
import de.landano.ui.Screen
import de.landano.ui.screens.repertoire.PieceDetailScreen
import de.landano.ui.screens.sessions.SessionViewModel

internal class PieceDetailRoute(
    private val navController: NavHostController,
    private val sessionViewModel: SessionViewModel
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStack: NavBackStackEntry) {
        // Without a pieceId argument the composable returns early and shows nothing.
        val id = backStack.arguments?.getLong("pieceId") ?: return
        // Practice calls startSession on the shared view model before it navigates to practice
        // mode.
        PieceDetailScreen(
            pieceId = id,
            onBack = { navController.popBackStack() },
            onEdit = { navController.navigate(Screen.AddEditPiece.route(id)) },
            onPractice = { piece: Piece ->
                sessionViewModel.startSession(piece)
                navController.navigate(Screen.PracticeMode.route)
            }
        )
    }
}
