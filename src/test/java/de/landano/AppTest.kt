package de.landano

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.landano.util.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Start, tabs, tutorial and language switch, run from MainActivity. */
@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun skipTutorial() = rule.onNodeWithText("Los geht’s").let {
        repeat(4) { rule.onNodeWithText("Weiter").performClick() }
        it.performClick()
    }

    @Test fun startShowsRepertoireAndEveryTabOpensItsScreen() {
        skipTutorial()
        rule.awaitText("Noch keine Stücke")
        listOf(
            "Sessions" to "Noch keine Sessions", "Listen" to "Noch keine Listen",
            "Statistik" to "Füge Stücke hinzu, um Statistiken zu sehen.", "Akkorde" to "Interpret suchen",
            "Repertoire" to "Noch keine Stücke",
        ).forEach { (tab, shown) ->
            rule.onAllNodesWithText(tab)[0].performClick()
            rule.awaitText(shown, substring = true)
        }
    }

    @Test fun tutorialPagesThenStaysSeenAndSettingsReopensIt() {
        rule.onNodeWithText("Willkommen bei Landano").assertIsDisplayed()
        rule.onNodeWithText("Weiter").performClick()
        rule.onNodeWithText("Lege deine Stücke mit Epoche, Tonart und Zieltempo an.").assertIsDisplayed()
        rule.onNodeWithText("Zurück").performClick()
        rule.onNodeWithText("Dein Übe-Begleiter fürs Klavier.").assertIsDisplayed()
        skipTutorial()
        assertTrue(AppSettings.hasSeenTutorial)
        rule.activityRule.scenario.recreate()
        assertEquals(0, rule.onAllNodesWithText("Willkommen bei Landano").fetchSemanticsNodes().size)
        rule.onNodeWithContentDescription("Einstellungen").performClick()
        rule.onNodeWithText("Tutorial starten").performClick()
        rule.onNodeWithText("Willkommen bei Landano").assertIsDisplayed()
    }

    @Test fun languageSwitchRelabelsTheBottomBar() {
        skipTutorial()
        rule.onNodeWithContentDescription("Einstellungen").performClick()
        rule.onNodeWithText("English").performClick()
        rule.onNodeWithText("Language").assertIsDisplayed()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Stats").assertIsDisplayed()
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText("Deutsch").performClick()
        rule.onNodeWithContentDescription("Zurück").performClick()
        rule.onNodeWithText("Statistik").assertIsDisplayed()
    }
}
