/*
 * Tests practice sessions in MainActivity: a timed session started from a piece's detail screen, a
 * session entered by hand for two pieces, and the metronome. Plain tests also check ActiveSession
 * timing and MetronomeManager's beat interval. Robolectric's ShadowSystemClock moves the clock for
 * the timer, and ShadowToneGenerator records the metronome's tones. Pieces are saved through the
 * activity-scoped RepertoireViewModel before a test uses them.
 */
package de.landano

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.landano.data.model.Piece
import de.landano.ui.screens.repertoire.RepertoireViewModel
import de.landano.ui.screens.sessions.ActiveSession
import de.landano.ui.screens.sessions.SessionViewModel
import de.landano.util.MetronomeManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToneGenerator
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class SessionsTest {
    @get:Rule(order = 0) val seen = TutorialSeenRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun s(id: Int, vararg args: Any) = rule.activity.getString(id, *args)
    private fun click(text: String) = rule.onNodeWithText(text).performClick()
    /**
     * Builds the text a listed session shows: today's date as dd.MM.yyyy and the minutes string,
     * joined by the date_and_duration format.
     */
    private fun listed(minutes: Int) = s(R.string.date_and_duration,
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date()), s(R.string.minutes, minutes))

    private fun addPieces(vararg titles: String) {
        val repertoire = ViewModelProvider(rule.activity)[RepertoireViewModel::class.java]
        titles.forEach { repertoire.save(Piece(title = it)) }
        titles.forEach { rule.awaitText(it) }
    }

    @Test
    fun practiceFromPieceDetailIsTimedWithoutPausesAndListed() {
        addPieces("Nocturne")
        click("Nocturne")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(s(R.string.practice_now)))
        click(s(R.string.practice_now))
        rule.awaitText("00:00")
        // Running 5 minutes, pausing 30 and running 2 more must show 07:00, so the paused 30
        // minutes are not counted.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        click(s(R.string.action_pause))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        click(s(R.string.action_resume))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        rule.awaitText("07:00")
        click(s(R.string.end_session))

        rule.onNodeWithContentDescription(s(R.string.action_back)).performClick()
        click(s(R.string.nav_sessions))
        // The sessions tab then lists a seven-minute session for today under the piece's title.
        rule.awaitText(listed(7))
        rule.onNodeWithText("Nocturne").assertExists()
        val sessions = ViewModelProvider(rule.activity)[SessionViewModel::class.java]
        // Ending the session must also set lastPracticedAt on the only piece; the flow is read
        // with first() and polled until it is set.
        rule.waitUntil(10_000) { runBlocking { sessions.pieces.first() }.single().lastPracticedAt != null }
    }

    @Test
    fun sessionAddedByHandForTwoPiecesIsListedThenDeletedAfterConfirming() {
        addPieces("Etude", "Prelude")
        click(s(R.string.nav_sessions))
        rule.awaitText(s(R.string.no_sessions_title))
        rule.onNodeWithContentDescription(s(R.string.add_session)).performClick()
        // The minutes field is found by its practice_time_stat text.
        rule.onNodeWithText(s(R.string.practice_time_stat)).performTextInput("45")
        rule.awaitText("Prelude")
        // The first two toggleable nodes are taken as the checkboxes of the two pieces.
        rule.onAllNodes(isToggleable()).apply { get(0).performClick(); get(1).performClick() }
        click(s(R.string.action_save))

        rule.awaitText(listed(45))
        rule.onNodeWithText("Etude").assertExists()
        rule.onNodeWithText("Prelude").assertExists()
        // Delete asks first; the click on the dialog's delete button removes the session, and the
        // empty-state title returns.
        rule.onNodeWithContentDescription(s(R.string.action_delete)).performClick()
        click(s(R.string.action_delete))
        rule.awaitText(s(R.string.no_sessions_title))
        assertEquals(0, rule.onAllNodesWithText(listed(45)).fetchSemanticsNodes().size)
    }

    @Test
    fun metronomeSetTo100BpmStartsClickingAndStops() {
        val metronome = rule.activity.metronomeManager
        click(s(R.string.nav_sessions))
        rule.onNodeWithContentDescription(s(R.string.metronome)).performClick()
        // The tempo slider is set to 100 through its SetProgress semantics action.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
        rule.awaitText("100 " + s(R.string.bpm))
        click(s(R.string.action_start))
        rule.awaitText(s(R.string.action_stop))
        assertEquals(100 to true, metronome.bpm.value to metronome.isRunning.value)
        // At 100 BPM a beat comes every 600 ms, so two tones fit well within the 5 s wait.
        rule.waitUntil(5_000) { ShadowToneGenerator.getPlayedTones().size >= 2 }
        click(s(R.string.action_stop))
        rule.awaitText(s(R.string.action_start))
        assertFalse(metronome.isRunning.value)
    }

    @Test
    fun pausedTimeIsNotCountedAndRepeatedPauseOrResumeChangesNothing() {
        // Counting from 1,000 to the pause at 61,000 gives 60,000 ms; the pause at 70,000 and the
        // resume at 500,000 repeat the current state and change nothing.
        val s = ActiveSession(Piece(title = "x"), 0, runningSince = 1_000)
            .pause(61_000).pause(70_000).resume(400_000).resume(500_000)
        // Resuming at 400,000 and pausing at 430,000 adds 30,000, so 90,000 ms stay frozen however
        // late elapsedMs is asked.
        assertEquals(90_000L, s.pause(430_000).elapsedMs(999_999))
        // Still running since 400,000 with 60,000 already counted: at 519,999 that is 179,999 ms,
        // which rounds down to 2 minutes; one ms later it is 180,000, so 3.
        assertEquals(2, s.durationMinutes(519_999))
        assertEquals(3, s.durationMinutes(520_000))
    }

    @Test
    fun beatIntervalFollowsBpmWithinItsRange() {
        // 60,000 ms divided by the bpm: 100 gives 600, 120 gives 500, and 240 gives 250.
        assertEquals(listOf(600L, 500L, 250L), listOf(100, 120, 240).map(MetronomeManager::beatIntervalMs))
        // Values out of range are clamped to MAX_BPM and MIN_BPM, not rejected.
        val m = MetronomeManager().apply { setBpm(1000) }
        assertEquals(MetronomeManager.MAX_BPM, m.bpm.value)
        m.setBpm(0)
        assertEquals(MetronomeManager.MIN_BPM, m.bpm.value)
    }
}
