package de.landano.ui.screens.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.model.Piece
import de.landano.data.model.PracticeSession
import de.landano.ui.theme.espresso
import de.landano.ui.theme.forestGreen
import de.landano.ui.theme.inkLight

/** The statistics tab: cards, status, difficulty, epochs and top composers; a hint while there are no pieces. */
@Composable
fun StatsScreen(pieces: State<List<Piece>>, sessions: State<List<PracticeSession>>) {
    val totalMinutes = remember { derivedStateOf { StatsRules.totalMinutes(sessions.value) } }
    val streak = remember { derivedStateOf { StatsRules.streak(sessions.value) } }
    val list = pieces.value
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        item { Text(stringResource(R.string.stats_title), style = MaterialTheme.typography.headlineSmall, color = espresso) }
        // Every part below divides by the number of pieces, so none is shown without pieces.
        if (list.isEmpty()) {
            item { Text(stringResource(R.string.no_stats_hint), style = MaterialTheme.typography.bodyMedium.copy(color = inkLight)) }
            return@LazyColumn
        }
        item { with(StatsCardsItem(pieces, totalMinutes, streak, sessions)) { invoke() } }
        item { with(StatusDistributionItem(StatsRules.statusCounts(list), pieces)) { invoke() } }
        item { DifficultyStatSection(StatsRules.averageDifficulty(list), pieces) }
        val epochs = StatsRules.usedEpochs(list)
        if (epochs.isNotEmpty()) item { EpochsStatSection(epochs, pieces) }
        val composers = StatsRules.topComposers(list)
        if (composers.isNotEmpty()) item {
            StatSection(stringResource(R.string.top_composers)) {
                composers.forEach { (composer, count) -> StatusBar(composer, count, count.toFloat() / list.size, forestGreen) }
            }
        }
    }
}
