/*
 * Builds the add-or-edit piece destination by reading the optional piece id from the back stack
 * arguments and passing it to the piece form, whose back action pops the stack.
 */
package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.landano.ui.screens.repertoire.AddEditPieceScreen

internal class AddEditPieceRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStack: NavBackStackEntry) {
        // -1 (or no arguments) means a new piece is being added
        val id = backStack.arguments?.getLong("pieceId")?.takeIf { it != -1L }
        AddEditPieceScreen(
            pieceId = id,
            onBack = { navController.popBackStack() }
        )
    }
}
