package de.landano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import de.landano.ui.screens.repertoire.RepertoireViewModel
import de.landano.ui.screens.sessions.SessionViewModel
import de.landano.ui.screens.stats.StatsScreen

@Composable
fun StatsRoute() {
    val repertoire: RepertoireViewModel = hiltViewModel()
    val sessionViewModel: SessionViewModel = hiltViewModel()
    StatsScreen(repertoire.pieces.collectAsState(), sessionViewModel.sessions.collectAsState(emptyList()))
}
