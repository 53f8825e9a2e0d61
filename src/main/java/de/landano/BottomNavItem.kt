package de.landano

import androidx.compose.ui.graphics.vector.ImageVector
import de.landano.ui.Screen

/** Ein Eintrag in der unteren Navigationsleiste. */
internal data class BottomNavItem(
    val screen: Screen,
    val labelRes: Int,
    val icon: ImageVector
)
