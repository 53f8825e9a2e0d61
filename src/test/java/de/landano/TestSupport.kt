package de.landano

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import de.landano.util.AppSettings
import org.junit.rules.ExternalResource

/** Marks the tutorial as seen before MainActivity starts, so it does not cover the screen. */
class TutorialSeenRule : ExternalResource() {
    /**
     * This rule has order 0, so it runs before the compose rule (order 1) launches MainActivity.
     */
    override fun before() {
        AppSettings.hasSeenTutorial = true
    }
}

/** Waits until a node with [text] shows (Room answers on its own threads; slow machines get 30 s). */
fun AndroidComposeTestRule<*, *>.awaitText(text: String, substring: Boolean = false) =
    waitUntil(30_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
