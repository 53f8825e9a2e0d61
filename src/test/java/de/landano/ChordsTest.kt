package de.landano

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.landano.data.model.ChordPlaylist
import de.landano.data.model.ChordSong
import de.landano.ui.screens.chords.ChordViewModel
import de.landano.ui.screens.chords.SongFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h800dp")
class ChordsTest {
    @get:Rule(order = 0) val seen = TutorialSeenRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()
    private val all = listOf("Let It Be", "Roundabout", "Wonderwall", "Yesterday")

    /** Two manual songs, one indexed and one pasted, listed by title. */
    @Before fun seed() {
        val vm = ViewModelProvider(rule.activity)[ChordViewModel::class.java]
        vm.addManual("Wonderwall", "Oasis", "Em7 G\nToday is gonna be the day")
        vm.addManual("Let It Be", "The Beatles", (1..30).joinToString("\n") { "C G Am F\nWhen I find myself $it" })
        vm.importUg("Yesterday", "The Beatles", "[ch]F[/ch] Yesterday")
        vm.indexOlgaArchive(rule.activity, docTree("y/yes/roundabout.crd" to "E D\nI'll be the roundabout"))
        rule.openChords()
        listed(*all.toTypedArray())
    }

    private fun listed(vararg titles: String) = rule.waitUntil(10_000) {
        all.all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() == (it in titles) }
    }

    @Test fun searchListsOnlyMatchingSong() {
        rule.onNode(hasSetTextAction()).performTextInput("wonder")
        listed("Wonderwall")
    }

    @Test fun sourceChipsNarrowAndSecondTapClears() {
        rule.onNodeWithText(rule.str(R.string.filter_olga)).performClick()
        listed("Roundabout")
        rule.onNodeWithText(rule.str(R.string.filter_olga)).performClick()
        listed(*all.toTypedArray())
        rule.onNodeWithText(rule.str(R.string.filter_manual)).performClick()
        listed("Let It Be", "Wonderwall")
        rule.onNodeWithText(rule.str(R.string.filter_manual)).performClick()
        listed(*all.toTypedArray())
        rule.onNodeWithText(rule.str(R.string.filter_imported)).performClick()
        listed("Yesterday")
    }

    @Test fun starredSongAloneUnderFavorites() {
        rule.onAllNodesWithContentDescription("Zu Favoriten")[2].performClick()
        rule.onNodeWithText(rule.str(R.string.filter_favorites)).performClick()
        listed("Wonderwall")
        allClears()
    }

    private fun allClears() {
        rule.onNodeWithText(rule.str(R.string.filter_all)).performClick().assertIsSelected()
        listed(*all.toTypedArray())
    }

    @Test fun playlistCreatedFilledAndFiltered() {
        rule.onNodeWithContentDescription(rule.str(R.string.new_playlist)).performClick()
        rule.onNodeWithText("Erstellen").performClick()
        rule.onNodeWithText("Erstellen").assertExists()
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Gig")
        rule.onNodeWithText("Erstellen").performClick()
        rule.awaitText("Gig")
        val unlabelled = SemanticsMatcher("unlabelled") {
            SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config
        }
        rule.onAllNodes(hasClickAction() and unlabelled)[1].performClick()
        rule.onNode(hasText("Gig") and hasAnyAncestor(isPopup())).performClick()
        rule.onNodeWithText("Gig").performClick()
        listed("Roundabout")
        allClears()
    }

    @Test fun sheetShowsTextAndAutoScrolls() {
        rule.onNodeWithText("Let It Be").performClick()
        rule.awaitText("When I find myself 1")
        val top = rule.onNodeWithText("When I find myself 1").getBoundsInRoot().top
        rule.mainClock.autoAdvance = false
        rule.onNodeWithContentDescription(rule.str(R.string.action_start)).performClick()
        rule.mainClock.advanceTimeBy(1000)
        assertTrue(rule.onNodeWithText("When I find myself 1").getBoundsInRoot().top < top)
        rule.onNodeWithContentDescription(rule.str(R.string.action_pause)).performClick()
        rule.mainClock.advanceTimeBy(100)
        val paused = rule.onNodeWithText("When I find myself 1").getBoundsInRoot().top
        rule.mainClock.advanceTimeBy(1000)
        assertEquals(paused, rule.onNodeWithText("When I find myself 1").getBoundsInRoot().top)
        rule.onNodeWithContentDescription(rule.str(R.string.action_start)).assertExists()
    }
}

class SongFilterTest {
    private val songs = listOf(ChordSong("1", "Wonderwall", "Oasis"), ChordSong("2", "Wonder", "Stevie", "MANUAL"), ChordSong("3", "Help", "Beatles", "UG"))
    private fun ids(filter: SongFilter) = filter.apply(songs, setOf("2", "3"), listOf(ChordPlaylist(7, "Gig", listOf("1", "3")))).map { it.id }

    /** Search (title or artist, any case), source, favourites and playlist all have to match. */
    @Test fun filtersCombine() {
        assertEquals(listOf("1", "2"), ids(SongFilter(" WONDER")))
        assertEquals(listOf("3"), ids(SongFilter("beat")))
        assertEquals(listOf("2"), ids(SongFilter("wonder", "MANUAL", onlyFavorites = true)))
        assertEquals(emptyList<String>(), ids(SongFilter(source = "OLGA", onlyFavorites = true)))
        assertEquals(listOf("3"), ids(SongFilter(onlyFavorites = true, playlistId = 7)))
        assertEquals(emptyList<String>(), ids(SongFilter(playlistId = 99)))
    }
}
