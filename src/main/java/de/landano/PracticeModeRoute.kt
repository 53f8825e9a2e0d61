package de.landano

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import de.landano.ui.screens.sessions.PracticeModeScreen
import de.landano.ui.screens.sessions.SessionViewModel
import de.landano.util.MetronomeManager

/** Practice mode for the session started in [sessionViewModel]; back and the end both pop. */
@Composable
fun PracticeModeRoute(sessionViewModel: SessionViewModel, metronomeManager: MetronomeManager, navController: NavHostController) {
    PracticeModeScreen(sessionViewModel, metronomeManager, onBack = { navController.popBackStack() })
}
