package de.landano

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.landano.data.model.Piece
import de.landano.ui.screens.repertoire.RepertoireViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class ListsTest {
    @get:Rule(order = 0) val seen = TutorialSeenRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    private fun s(id: Int) = rule.activity.getString(id)

    private fun createList(name: String) {
        rule.onNodeWithContentDescription(s(R.string.new_list)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput(name)
        rule.onNodeWithText(s(R.string.create_list)).performClick()
        rule.awaitText(name)
    }

    @Test
    fun createRefusesBlankNameAndDeleteAsksFirst() {
        rule.onNodeWithText(s(R.string.nav_lists)).performClick()
        rule.awaitText(s(R.string.no_lists_title))
        rule.onNodeWithContentDescription(s(R.string.new_list)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithText(s(R.string.create_list)).performClick()
        rule.waitForIdle()
        // Refused: the dialog stays open and no list is stored.
        rule.onNodeWithText(s(R.string.create_list)).assertExists()
        rule.onNodeWithText(s(R.string.action_cancel)).performClick()
        rule.onNodeWithText(s(R.string.no_lists_title)).assertExists()

        createList("Abendprogramm")
        rule.onNodeWithContentDescription(s(R.string.action_delete)).performClick()
        rule.onNodeWithText(s(R.string.delete_list_title)).assertExists()
        rule.onNodeWithText(s(R.string.action_delete)).performClick()
        rule.awaitText(s(R.string.no_lists_title))
        rule.onAllNodesWithText("Abendprogramm").assertCountEquals(0)
    }

    @Test
    fun openListAddOpenRemoveShuffleAndSeeCount() {
        val repertoire = ViewModelProvider(rule.activity)[RepertoireViewModel::class.java]
        repertoire.save(Piece(title = "Präludium C-Dur", composer = "Bach"))
        repertoire.save(Piece(title = "Nocturne Es-Dur", composer = "Chopin"))
        rule.onNodeWithText(s(R.string.nav_lists)).performClick()
        createList("Vorspiel")
        rule.onNodeWithText("Vorspiel").performClick()
        listOf("Präludium C-Dur", "Nocturne Es-Dur").forEachIndexed { i, title ->
            rule.onNodeWithContentDescription(s(R.string.select_piece)).performClick()
            rule.awaitText(title)
            rule.onNodeWithText(title).performClick()
            rule.waitUntil(10_000) { icons(R.string.remove_from_list) == i + 1 }
        }
        rule.onNodeWithText("Präludium C-Dur").performClick()
        rule.waitUntil(10_000) { icons(R.string.action_edit) == 1 }
        rule.onNodeWithContentDescription(s(R.string.action_back)).performClick()
        rule.awaitText("Vorspiel")
        rule.onNodeWithContentDescription(s(R.string.shuffle)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Präludium C-Dur").assertExists()
        rule.onNodeWithText("Nocturne Es-Dur").assertExists()
        rule.onAllNodesWithContentDescription(s(R.string.remove_from_list))[0].performClick()
        rule.waitUntil(10_000) { icons(R.string.remove_from_list) == 1 }
        rule.onNodeWithContentDescription(s(R.string.action_back)).performClick()
        rule.awaitText(s(R.string.piece_count_singular))
        // A deleted piece leaves the count too.
        rule.onNodeWithText("Vorspiel").performClick()
        rule.onNodeWithText("-Dur", substring = true).performClick()
        rule.onNodeWithContentDescription(s(R.string.action_delete)).performClick()
        rule.onNodeWithText(s(R.string.action_delete)).performClick()
        rule.waitUntil(10_000) { icons(R.string.shuffle) == 1 }
        rule.onNodeWithContentDescription(s(R.string.action_back)).performClick()
        rule.awaitText(rule.activity.getString(R.string.pieces_count, 0))
    }

    private fun icons(description: Int) = rule.onAllNodesWithContentDescription(s(description)).fetchSemanticsNodes().size
}
