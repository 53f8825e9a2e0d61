/*
 * Drives the repertoire screens of MainActivity through Compose semantics: adding pieces in the
 * form, splitting a piece into sections, logging tempo, editing and deleting. Pieces that a test
 * only needs as a starting point are saved through the activity-scoped RepertoireViewModel instead
 * of the form. RepertoireRulesTest checks splitBars and the Converters round trips without
 * launching the app.
 */
package de.landano

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.landano.data.model.Converters
import de.landano.data.model.Epoch
import de.landano.data.model.Piece
import de.landano.data.model.PieceSection
import de.landano.data.model.PieceStatus
import de.landano.data.model.ProgressLevel
import de.landano.data.model.TempoEntry
import de.landano.ui.screens.repertoire.RepertoireViewModel
import de.landano.ui.screens.repertoire.splitBars
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class RepertoireTest {
    @get:Rule(order = 0) val seen = TutorialSeenRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun s(id: Int) = rule.activity.getString(id)
    /**
     * Waits up to 10 s until at least one node matches m; waitUntil fails the test on timeout.
     */
    private fun await(m: SemanticsMatcher) = rule.waitUntil(10_000) { rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Finds an editable node by the text it shows, which is its placeholder while empty or its
     * current value, as in the title edit.
     */
    private fun field(text: String) = (hasSetTextAction() and hasText(text)).let { await(it); rule.onNode(it) }
    private fun type(placeholder: String, text: String) = field(placeholder).performTextInput(text)
    /**
     * The add-piece button marks the list screen, so this detects that the form has closed after
     * saving.
     */
    private fun awaitList() = await(hasContentDescription(s(R.string.add_piece)))

    /** Stores a piece through the view model and opens its detail screen. */
    private fun openStored(piece: Piece) {
        // Saving through the view model skips the form; the title then appears in the list and is
        // clicked open.
        ViewModelProvider(rule.activity)[RepertoireViewModel::class.java].save(piece)
        rule.awaitText(piece.title)
        rule.onNodeWithText(piece.title).performClick()
        rule.awaitText(s(R.string.auto_split))
    }

    @Test
    fun addTwoPiecesRefusingAnEmptyTitle() {
        rule.awaitText(s(R.string.no_pieces_title))
        rule.onNodeWithContentDescription(s(R.string.add_piece)).performClick()
        rule.onNodeWithText(s(R.string.action_save)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(s(R.string.new_piece)).assertExists() // refused: the form stays
        // The title, composer and tag fields are matched by their literal German placeholders, the
        // others through string resources.
        type("z.B. Nocturne op. 9 Nr. 2", "Nocturne")
        type("z.B. Frédéric Chopin", "Chopin")
        type(s(R.string.field_total_bars_placeholder), "32")
        type(s(R.string.field_target_bpm_placeholder), "60")
        type("z.B. Etüde, Romantik...", "Lyrisch")
        // The tag text is taken by its add button, which may lie below the visible area, so it is
        // scrolled into view first.
        rule.onNodeWithContentDescription("Tag hinzufügen").performScrollTo().performClick()
        rule.onNodeWithText(s(R.string.action_save)).performClick()
        awaitList()
        rule.onNodeWithContentDescription(s(R.string.add_piece)).performClick()
        type("z.B. Nocturne op. 9 Nr. 2", "Prélude")
        rule.onNodeWithText(s(R.string.action_save)).performClick()
        awaitList()
        rule.awaitText("Prélude")
        rule.onNodeWithText("Chopin").assertExists()
        // Only the two pieces are stored, each with status NEW.
        rule.onAllNodesWithText(s(R.string.status_new)).assertCountEquals(2)
        // The detail screen of the first piece shows the target tempo as "60 BPM", together with
        // its tag and bar count.
        rule.onNodeWithText("Nocturne").performClick()
        rule.awaitText("60 BPM")
        rule.onNodeWithText("Lyrisch").assertExists()
        rule.onNodeWithText("32").assertExists()
    }

    @Test
    fun detailSplitsSetsProgressAndLogsTempoNewestFirst() {
        // With 10 bars and 4 per section the split gives 1–4, 5–8 and 9–10, so the shorter last
        // range shows that all three sections exist.
        openStored(Piece(title = "Ballade", totalBars = 10))
        rule.onNodeWithText(s(R.string.auto_split)).performClick()
        type(s(R.string.bars_per_section), "4")
        rule.onNodeWithText(s(R.string.split_button)).performClick()
        rule.awaitText("9–10")
        rule.onNodeWithText("Teil 1").performClick()
        rule.onNodeWithText(s(R.string.state_safe)).performClick()
        rule.onNodeWithText(s(R.string.action_save)).performClick()
        // After saving, exactly one node shows the safe level and two still show not learned, so
        // only "Teil 1" changed.
        rule.waitUntil(10_000) {
            rule.onAllNodesWithText(s(R.string.state_safe)).fetchSemanticsNodes().size == 1 &&
                rule.onAllNodesWithText(s(R.string.state_not_learned)).fetchSemanticsNodes().size == 2
        }
        // The "+" button adds a tempo entry and may lie below the sections, so the scrollable list
        // is scrolled to it first.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("+"))
        for (bpm in listOf("72", "80")) {
            rule.onNodeWithText("+").performClick()
            type(s(R.string.bpm), bpm)
            rule.onNodeWithText(s(R.string.action_save)).performClick()
            rule.awaitText("$bpm BPM")
        }
        val y = { t: String -> rule.onNodeWithText(t).getUnclippedBoundsInRoot().top }
        // 80 was logged after 72, so a smaller top for "80 BPM" means the newest entry is drawn
        // first.
        assertTrue(y("80 BPM") < y("72 BPM"))
    }

    @Test
    fun editTitleChangesTheList() {
        openStored(Piece(title = "Walzer"))
        rule.onNodeWithContentDescription(s(R.string.action_edit)).performClick()
        // The title field is found by its current value and replaced in full.
        field("Walzer").performTextReplacement("Minutenwalzer")
        rule.onNodeWithText(s(R.string.action_save)).performClick()
        rule.awaitText(s(R.string.auto_split))
        rule.onNodeWithContentDescription(s(R.string.action_back)).performClick()
        rule.awaitText("Minutenwalzer")
        // Text matching is exact by default, so "Minutenwalzer" is not counted; zero nodes means
        // the old title is gone.
        rule.onAllNodesWithText("Walzer").assertCountEquals(0)
    }

    @Test
    fun deleteAsksAndRemovesThePiece() {
        openStored(Piece(title = "Gigue"))
        // The delete icon only opens a confirmation dialog; its delete button removes the piece,
        // and then the empty-list title returns.
        rule.onNodeWithContentDescription(s(R.string.action_delete)).performClick()
        rule.onNodeWithText(s(R.string.delete_piece_title)).assertExists()
        rule.onNodeWithText(s(R.string.action_delete)).performClick()
        rule.awaitText(s(R.string.no_pieces_title))
        rule.onAllNodesWithText("Gigue").assertCountEquals(0)
    }
}

/**
 * Runs without the Android runner and calls splitBars and Converters directly.
 */
class RepertoireRulesTest {
    @Test
    fun autoSplitCoversEveryBarOnce() {
        val bars = { total: Int, n: Int -> splitBars(total, n).map { it.fromBar to it.toBar } }
        // 10 bars in sections of 4 leave a last section of 2 bars. 8 bars split evenly. 3 bars
        // with a size of 8 give one section. A total or a size of 0 gives no sections.
        assertEquals(listOf(1 to 4, 5 to 8, 9 to 10), bars(10, 4))
        assertEquals(listOf(1 to 4, 5 to 8), bars(8, 4))
        assertEquals(listOf(1 to 3), bars(3, 8))
        assertEquals(emptyList<Pair<Int, Int>>(), bars(0, 4))
        assertEquals(emptyList<Pair<Int, Int>>(), bars(10, 0))
    }

    @Test
    fun convertersRoundTrip() {
        val c = Converters()
        val sections = listOf(PieceSection("A", 1, 8, ProgressLevel.SAFE), PieceSection("B", 9, 12))
        val tempo = listOf(TempoEntry(1_000L, 72, "langsam"), TempoEntry(2_000L, 80))
        assertEquals(sections, c.jsonToSectionList(c.sectionListToJson(sections)))
        assertEquals(tempo, c.jsonToTempoList(c.tempoListToJson(tempo)))
        // The quoted entry checks that quotes inside a string survive the JSON round trip.
        assertEquals(listOf("Etüde", "\"Zitat\""), c.jsonToStringList(c.stringListToJson(listOf("Etüde", "\"Zitat\""))))
        assertEquals(listOf(3L, 1L), c.jsonToLongList(c.longListToJson(listOf(3L, 1L))))
        assertEquals(Epoch.POP_JAZZ, c.stringToEpoch(c.epochToString(Epoch.POP_JAZZ)))
        // A null epoch must come back as null.
        assertEquals(null, c.stringToEpoch(c.epochToString(null)))
        assertEquals(PieceStatus.POLISHING, c.stringToStatus(c.statusToString(PieceStatus.POLISHING)))
    }
}
