/*
 * Shows the manual chord entry screen backed by the shared chord view model; its back callback
 * pops this destination off the navigation stack.
 */
package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import de.landano.ui.screens.chords.ChordViewModel
import de.landano.ui.screens.chords.ManualEntryScreen

@Composable
fun AnimatedContentScope.ManualEntryComposable(chordViewModel: ChordViewModel, navController: NavHostController) {
    ManualEntryScreen(chordViewModel, { navController.popBackStack() })
}
