/*
 * Renders the status distribution section with one bar for each PieceStatus, in enum declaration
 * order. Each bar shows a count from the precomputed statusCounts map and that count's share of
 * all pieces. The counts arrive as a plain map, but the piece list is read through State, so the
 * divisor follows the current list.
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
import de.landano.data.model.Piece
import de.landano.data.model.PieceStatus
import de.landano.ui.components.localizedLabel
import de.landano.ui.theme.amberText
import de.landano.ui.theme.blueText
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.purpleText

internal class StatusDistributionItem(
    private val statusCounts: Map<PieceStatus, Int>,
    private val pieces: State<List<Piece>>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
            StatSection(stringResource(R.string.status_distribution)) {
                PieceStatus.entries.forEach { status ->
                    val count = statusCounts[status] ?: 0
                    // The bar's fill fraction is this status's share of all pieces, so 3 of 12
                    // pieces gives 0.25.
                    val frac = count.toFloat() / pieces.value.size
                    // The when has no else branch, so adding a PieceStatus value fails compilation
                    // until it gets a colour here.
                    val color = when (status) {
                        PieceStatus.NEW -> purpleText
                        PieceStatus.LEARNING -> amberText
                        PieceStatus.POLISHING -> blueText
                        PieceStatus.REPERTOIRE -> forestGreen
                    }
                    StatusBar(status.localizedLabel(), count, frac, color)
                    Spacer(Modifier.height(8.dp))
                }
            }
    }
}
