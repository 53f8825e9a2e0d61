/*
 * Checks the OpenOpus search against a local HTTP server from OpenOpusStub, once through the
 * add-piece form and once by calling OpenOpusRepository directly. The rules mark the tutorial as
 * seen before MainActivity starts. The server is created with the test instance, @Before points
 * AppSettings at its port, and @After stops it.
 */
package de.landano

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import de.landano.data.model.Epoch
import de.landano.data.repository.OpenOpusRepository
import de.landano.util.AppSettings
import kotlinx.coroutines.runBlocking
import openopus.OpenOpusStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class OpenOpusTest {
    @get:Rule(order = 0) val seen = TutorialSeenRule()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Port 0 lets the system pick a free port; JUnit builds a new instance for each test, so each
     * test gets its own server.
     */
    private val server = OpenOpusStub.start(0)

    private fun s(id: Int) = rule.activity.getString(id)

    @Before fun pointAtStub() { AppSettings.openOpusBaseUrl = "http://localhost:${server.address.port}/" }
    @After fun stopStub() = server.stop(0)

    @Test
    fun pickingASearchResultFillsTitleComposerAndEpoch() {
        rule.onNodeWithContentDescription(s(R.string.add_piece)).performClick()
        rule.onNode(hasSetTextAction() and hasText(s(R.string.openopus_placeholder))).performTextInput("chop")
        rule.awaitText("Nocturne in E-flat major")
        rule.onNodeWithText("Ballade No. 1 in G minor").assertExists()
        rule.onNodeWithText("Nocturne in E-flat major").performClick()
        rule.onNode(hasSetTextAction() and hasText("Nocturne in E-flat major")).assertExists()
        rule.onNode(hasSetTextAction() and hasText("Frédéric Chopin")).assertExists()
        rule.onNodeWithText(s(R.string.epoch_romantic)).assertIsSelected()
        rule.onNodeWithText("Ballade No. 1 in G minor").assertDoesNotExist()
    }

    @Test
    fun noMatchAndNoServerGiveNoResults() = runBlocking {
        val repo = OpenOpusRepository()
        // The default data file yields seven hits for "chop", fewer than the ten a page holds, so
        // one request returns them all.
        assertEquals(7, repo.search("chop").size)
        repo.search("béla")
        assertEquals(Epoch.MODERN, repo.epochOf("Béla Bartók"))
        // A query with no match gets a reply with success "false" and no results array, and that
        // must become an empty list.
        assertEquals(emptyList<Any>(), repo.search("xyzzy")) // answer without "results"
        // Once the server is stopped the request fails, and search must still return an empty list
        // instead of throwing.
        server.stop(0)
        assertEquals(emptyList<Any>(), repo.search("chop"))
    }
}
