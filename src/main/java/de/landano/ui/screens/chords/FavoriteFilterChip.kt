/*
 * Renders a chip bound to the favorites-only flag. Its selected look and its filled or outlined
 * star both read the same state, and a click asks the view model to flip the flag instead of
 * setting a value.
 */
package de.landano.ui.screens.chords

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FavoriteFilterChip(
    private val viewModel: ChordViewModel,
    private val onlyFavorites: State<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The click changes nothing locally. The selection and the icon update only when the
        // onlyFavorites state read here changes, which then recomposes the chip. The icon has a
        // null content description, so accessibility services rely on the label alone.
        FilterChip(
            selected = onlyFavorites.value,
            onClick = { viewModel.toggleFavoritesFilter() },
            label = favoritesChipLabel,
            leadingIcon = {
                val icon = if (onlyFavorites.value)
                    Icons.Default.Star
                else Icons.Default.StarBorder
                Icon(
                    icon, contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
            }
        )
    }
}
