/*
 * Wraps the session-adding screen as a navigation destination whose only wiring is a back action
 * that pops the controller's back stack.
 */
package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.landano.ui.screens.sessions.AddSessionScreen

internal class AddSessionRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        AddSessionScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
