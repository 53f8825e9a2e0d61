/*
 * Renders the summary block of the stats screen as two rows of two stat cards: piece count and
 * total practice time, then streak and session count. Each value is read from a Compose State when
 * the item composes, so the cards pick up new values on recomposition. The invoke operator is an
 * extension on LazyItemScope, so it runs inside a lazy list item.
 */
package de.landano.ui.screens.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.landano.R
import de.landano.data.model.Piece
import de.landano.data.model.PracticeSession

internal class StatsCardsItem(
    private val pieces: State<List<Piece>>,
    private val totalMinutes: State<Int>,
    private val streak: State<Int>,
    private val sessions: State<List<PracticeSession>>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
            // Stat cards
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each card gets weight 1f, so the two cards split the row width equally after the
                // 10.dp gap.
                StatCard("🎹", "${pieces.value.size}", stringResource(R.string.pieces_stat), Modifier.weight(1f))
                // Splits minutes into whole hours and leftover minutes, so 135 minutes is shown as
                // "2h 15m".
                StatCard("⏱", "${totalMinutes.value / 60}h ${totalMinutes.value % 60}m", stringResource(R.string.practice_time_stat), Modifier.weight(1f))
            }
            // Keeps the vertical gap between rows equal to the 10.dp horizontal gap between cards.
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                StatCard("🔥", "${streak.value}", stringResource(R.string.streak_label), Modifier.weight(1f))
                StatCard("📋", "${sessions.value.size}", stringResource(R.string.sessions_label), Modifier.weight(1f))
            }
    }
}
