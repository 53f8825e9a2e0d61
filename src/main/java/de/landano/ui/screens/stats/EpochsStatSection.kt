/*
 * Draws one bar per epoch in use, most-used first, each showing its piece count and that count's
 * share of all pieces.
 */
package de.landano.ui.screens.stats

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.landano.R
import de.landano.data.model.Epoch
import de.landano.data.model.Piece
import de.landano.ui.components.localizedLabel
import de.landano.ui.theme.amber

@Composable
fun LazyItemScope.EpochsStatSection(
    usedEpochs: Map<Epoch, Int>,
    pieces: State<List<Piece>>,
) {
    StatSection(stringResource(R.string.epochs)) {
        // sortedByDescending is a stable sort, so epochs with equal counts keep the map's
        // iteration order.
        usedEpochs.entries.sortedByDescending { it.value }.forEach { (epoch, count) ->
            val label = epoch.localizedLabel()
            // The share is count over the total piece list, e.g. 4 of 10 pieces gives 0.4.
            StatusBar(label, count, count.toFloat() / pieces.value.size, amber)
            Spacer(Modifier.height(8.dp))
        }
    }
}
