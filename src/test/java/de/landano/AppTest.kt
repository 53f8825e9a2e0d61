package de.landano

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.landano.util.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Start, tabs, tutorial and language switch, run from MainActivity (system language: English). */
@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun finishTutorial() {
        repeat(4) { rule.onNodeWithText("Next").performClick() }
        rule.onNodeWithText("Let’s go").performClick()
    }

    @Test fun startShowsRepertoireAndEveryTabOpensItsScreen() {
        finishTutorial()
        rule.awaitText("No pieces yet")
        listOf(
            "Sessions" to "No sessions yet", "Lists" to "No lists yet", "Stats" to "Add pieces to see statistics.",
            "Chords" to "Search title or artist", "Repertoire" to "No pieces yet",
        ).forEach { (tab, shown) ->
            rule.onAllNodesWithText(tab)[0].performClick()
            rule.awaitText(shown)
        }
    }

    @Test fun tutorialPagesThenStaysSeenAndSettingsReopensIt() {
        rule.onNodeWithText("Welcome to Landano").assertIsDisplayed()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Add your pieces with epoch, key and target tempo.").assertIsDisplayed()
        rule.onNodeWithText("Back").performClick()
        rule.onNodeWithText("Your piano practice companion.").assertIsDisplayed()
        finishTutorial()
        assertTrue(AppSettings.hasSeenTutorial)
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        assertEquals(0, rule.onAllNodesWithText("Welcome to Landano").fetchSemanticsNodes().size)
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText("Start tutorial").performScrollTo().performClick()
        rule.awaitText("Welcome to Landano")
    }

    @Test fun languageSwitchRelabelsTheBottomBar() {
        finishTutorial()
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText("Deutsch").performClick()
        rule.onNodeWithText("Sprache").assertIsDisplayed()
        rule.onNodeWithContentDescription("Zurück").performClick()
        rule.onNodeWithText("Statistik").assertIsDisplayed()
        rule.onNodeWithContentDescription("Einstellungen").performClick()
        rule.onNodeWithText("English").performClick()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Stats").assertIsDisplayed()
    }

    @Test fun reindexRereadsTheStoredFolder() {
        finishTutorial()
        AppSettings.setOlgaFolderUri(docTree("a/abba/sos.crd" to "F C\nWhere are those happy days"))
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText("Reindex").performScrollTo().performClick()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Chords").performClick()
        rule.awaitText("Abba · OLGA")
    }
}
