/*
 * Checks the stats tab: first the hint shown with no data, then the totals, streak, status and
 * difficulty counts and composer ranking after three pieces and two sessions are saved through the
 * activity-scoped view models. StatsRulesTest calls the same StatsRules functions directly with
 * hand-made pieces and sessions.
 */
package de.landano

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.landano.data.model.Epoch
import de.landano.data.model.Piece
import de.landano.data.model.PieceStatus
import de.landano.data.model.PracticeSession
import de.landano.ui.screens.repertoire.RepertoireViewModel
import de.landano.ui.screens.sessions.SessionViewModel
import de.landano.ui.screens.stats.StatsRules
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId

@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class StatsTest {
    @get:Rule(order = 0) val seen = TutorialSeenRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun s(id: Int) = rule.activity.getString(id)
    /**
     * 10:00 local time keeps each timestamp well inside its calendar day in the system zone.
     */
    private fun millis(day: LocalDate) = day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    private val today = LocalDate.now()

    /** A node showing both [a] and [b], e.g. a card's label and its value. */
    private fun both(a: String, b: String): SemanticsMatcher = hasText(a) and hasText(b)

    private fun scrollTo(m: SemanticsMatcher) = rule.onNode(hasScrollToNodeAction()).performScrollToNode(m)

    @Test
    fun statsTabShowsHintThenFiguresFromPiecesAndSessions() {
        rule.onNodeWithText(s(R.string.nav_stats)).performClick()
        rule.awaitText(s(R.string.no_stats_hint))

        val repertoire = ViewModelProvider(rule.activity)[RepertoireViewModel::class.java]
        repertoire.save(Piece(title = "Präludium", composer = "Bach", status = PieceStatus.LEARNING, difficulty = 2, epoch = Epoch.BAROQUE))
        repertoire.save(Piece(title = "Fuge", composer = "Bach", status = PieceStatus.LEARNING, difficulty = 2, epoch = Epoch.BAROQUE))
        repertoire.save(Piece(title = "Nocturne", composer = "Chopin", status = PieceStatus.REPERTOIRE, difficulty = 4, epoch = Epoch.ROMANTIC))
        val sessions = ViewModelProvider(rule.activity)[SessionViewModel::class.java]
        // 30 and 45 minutes sum to 75, shown as "1h 15m"; sessions today and yesterday make a
        // streak of 2.
        sessions.addSession(millis(today), 30, emptyList(), "")
        sessions.addSession(millis(today.minusDays(1)), 45, emptyList(), "")

        rule.waitUntil(10_000) {
            rule.onAllNodes(both(s(R.string.pieces_stat), "3")).fetchSemanticsNodes().isNotEmpty() &&
                rule.onAllNodes(both(s(R.string.practice_time_stat), "1h 15m")).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNode(both(s(R.string.streak_label), "2")).assertExists()
        // Exact text matching keeps "★" from matching "★★"; a status or difficulty with no pieces
        // is still shown, with 0.
        for (m in listOf(
            both(s(R.string.status_learning), "2"), both(s(R.string.status_repertoire), "1"), both(s(R.string.status_new), "0"),
            both("★★", "2"), both("★★★★", "1"), both("★", "0"),
        )) scrollTo(m).also { rule.onNode(m).assertExists() }
        // Scrolling to the Chopin row lays out both rows; Bach with 2 pieces must sit above Chopin
        // with 1.
        scrollTo(both("Chopin", "1"))
        val bach = rule.onNode(both("Bach", "2")).fetchSemanticsNode().boundsInRoot.top
        assertTrue(bach < rule.onNode(both("Chopin", "1")).fetchSemanticsNode().boundsInRoot.top)
    }
}

/** The stats rules alone, without the app. */
class StatsRulesTest {
    private val today = LocalDate.now()
    private fun millis(day: LocalDate) = day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun streakCountsConsecutiveDaysUpToToday() {
        fun at(vararg daysAgo: Long) = daysAgo.map { PracticeSession(dateMillis = millis(today.minusDays(it)), durationMinutes = 10) }
        // Days 0, 0, 1, 2 and 4: the two sessions today count once, days 0 to 2 run unbroken, and
        // the gap at day 3 ends the streak, giving 3.
        assertEquals(3, StatsRules.streak(at(0, 0, 1, 2, 4), today))
        // Without a session today the streak is 0, even though yesterday and the day before each
        // have one.
        assertEquals(0, StatsRules.streak(at(1, 2), today))
        assertEquals(0, StatsRules.streak(emptyList(), today))
    }

    @Test
    fun sumsCountsAndAverages() {
        val pieces = listOf(
            Piece(title = "a", composer = "Bach", difficulty = 1, status = PieceStatus.LEARNING),
            Piece(title = "b", composer = "Chopin", difficulty = 2, epoch = Epoch.ROMANTIC),
            Piece(title = "c", composer = "Chopin", difficulty = 4, epoch = Epoch.ROMANTIC),
            Piece(title = "d", composer = "", difficulty = 5),
        )
        assertEquals(95, StatsRules.totalMinutes(listOf(PracticeSession(dateMillis = 0, durationMinutes = 50), PracticeSession(dateMillis = 0, durationMinutes = 45))))
        // Difficulties 1, 2, 4 and 5 average to 12 / 4 = 3; an empty list gives 0.
        assertEquals(3f, StatsRules.averageDifficulty(pieces), 0.001f)
        assertEquals(0f, StatsRules.averageDifficulty(emptyList()), 0f)
        // The three pieces given no status count as NEW; statuses with no pieces are left out of
        // the map.
        assertEquals(mapOf(PieceStatus.LEARNING to 1, PieceStatus.NEW to 3), StatsRules.statusCounts(pieces))
        // Only pieces with an epoch are counted, so the two ROMANTIC pieces give the only entry.
        assertEquals(mapOf(Epoch.ROMANTIC to 2), StatsRules.usedEpochs(pieces))
        // Composers are ordered by count, highest first, and the piece with an empty composer is
        // not listed.
        assertEquals(listOf("Chopin" to 2, "Bach" to 1), StatsRules.topComposers(pieces).map { it.key to it.value })
    }
}
