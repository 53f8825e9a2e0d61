/*
 * Shows the settings screen: the first callback pops this destination off the navigation stack,
 * and the second sets the shared tutorial flag to true.
 */
package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import de.landano.ui.screens.settings.SettingsScreen

@Composable
fun AnimatedContentScope.SettingsComposable(navController: NavHostController, showTutorial: MutableState<Boolean>) {
    SettingsScreen({ navController.popBackStack() }, { showTutorial.value = true })
}
