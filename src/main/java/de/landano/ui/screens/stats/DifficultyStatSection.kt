/*
 * Draws a difficulty breakdown inside a lazy list item: for each level from 1 to 5 it counts
 * matching pieces, turns that count into a share of all pieces, and shows a star-labelled bar. The
 * precomputed average difficulty follows below the bars.
 */
package de.landano.ui.screens.stats

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import de.landano.R
import de.landano.data.model.Piece
import de.landano.ui.theme.amber
import de.landano.ui.theme.forestGreen

@Composable
fun LazyItemScope.DifficultyStatSection(avgDifficulty: Float, pieces: State<List<Piece>>) {
    StatSection(stringResource(R.string.difficulty)) {
        (1..5).forEach { d ->
            val count = pieces.value.count { it.difficulty == d }
            // Pieces whose difficulty lies outside 1 to 5 get no bar but still count in the total,
            // e.g. 3 of 12 pieces at level 2 gives 0.25.
            val pct = if (pieces.value.isEmpty()) 0f else count.toFloat() / pieces.value.size
            // The label repeats the star d times, so level 3 reads "★★★".
            StatusBar("★".repeat(d), count, pct, amber)
            Spacer(Modifier.height(8.dp))
        }
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(R.string.avg_difficulty, avgDifficulty),
            style = MaterialTheme.typography.bodySmall.copy(color = forestGreen),
        )
    }
}
