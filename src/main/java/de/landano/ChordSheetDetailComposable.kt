/*
 * Reads the type and id route arguments from the back stack entry and passes them, with the shared
 * chord view model, to the detail screen.
 */
package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.landano.ui.screens.chords.ChordSheetDetailScreen
import de.landano.ui.screens.chords.ChordViewModel

@Composable
fun AnimatedContentScope.ChordSheetDetailComposable(chordViewModel: ChordViewModel, navController: NavHostController, backStack: NavBackStackEntry) {
    // Nothing is shown unless both route arguments are present
    val type = backStack.arguments?.getString("type") ?: return
    val id = backStack.arguments?.getString("id") ?: return
    // Going back pops this entry from the navigation stack.
    ChordSheetDetailScreen(type, id, chordViewModel, { navController.popBackStack() })
}
