/*
 * Shows the sessions screen with the shared session view model and wires its actions to navigation
 * routes or to a shared metronome flag.
 */
package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import de.landano.ui.Screen
import de.landano.ui.screens.sessions.SessionViewModel
import de.landano.ui.screens.sessions.SessionsScreen

@Composable
fun AnimatedContentScope.SessionsComposable(navController: NavHostController, sessionViewModel: SessionViewModel, showMetronome: MutableState<Boolean>) {
    SessionsScreen(
        onAddSession = { navController.navigate(Screen.AddSession.route) },
        onPracticeMode = { _ -> navController.navigate(Screen.PracticeMode.route) },
        onMetronome = { showMetronome.value = true },
        viewModel = sessionViewModel
    )
}
