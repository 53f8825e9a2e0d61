/*
 * Shows the lists screen; picking a list navigates to the detail route built from the value the
 * screen reports.
 */
package de.landano

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import de.landano.ui.Screen
import de.landano.ui.screens.lists.ListsScreen

@Composable
fun AnimatedContentScope.ListsComposable(navController: NavHostController) {
    ListsScreen({ navController.navigate(Screen.ListDetail.route(it)) })
}
