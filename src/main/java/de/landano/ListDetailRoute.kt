package de.landano

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import de.landano.ui.Screen
import de.landano.ui.screens.lists.ListDetailScreen

@Composable
fun ListDetailRoute(navController: NavHostController) {
    // Read once: the entry shown here is the current one when this destination is first composed.
    val listId = remember { navController.currentBackStackEntry?.arguments?.getLong("listId") ?: -1L }
    ListDetailScreen(
        listId = listId,
        viewModel = hiltViewModel(),
        onBack = { navController.popBackStack() },
        onOpenPiece = { navController.navigate(Screen.PieceDetail.route(it)) },
    )
}
