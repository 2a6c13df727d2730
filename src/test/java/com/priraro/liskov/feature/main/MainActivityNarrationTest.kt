package com.priraro.liskov.feature.main

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import com.priraro.lamarr.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import playerusecase.QueueStore
import testsupport.PlayerSessionServiceRule
import testsupport.accountServerAnswer
import testsupport.cancelEarlierTestsRecomposers
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.signIn
import testsupport.signOut
import testsupport.storeStartChoices
import testsupport.textsUnder
import testsupport.waitFor
import testsupport.windowSemanticsNodes
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A narrated article plays wherever a digital subscriber taps its audio: the article page's Listen
 * makes the article's narration the player's active track, titled with its headline, whose audio is
 * asked of the server; For You's and the Saved tab's cards show a play button for a narrated article
 * only, and it plays the narration. A signed-out reader meets the audio paywall there instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
class MainActivityNarrationTest {

    @get:Rule
    val playerService = PlayerSessionServiceRule()

    private val queue get() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<QueueStore>().queue

    @Test
    fun theArticlePagesListenPlaysItsNarration() {
        val activity = launch(signedIn = true)
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, "Card of p1") })
        assertTrue(waitFor { "Headline of p1" in screenTexts(view) && listen() != null })
        tap(listen()!!)
        assertTrue(waitFor { queue.value.activeTrack?.id == "p1" && requests.any { it == "/audio/p1.mp3" } })
        assertEquals(server.url("/audio/p1.mp3").toString(), queue.value.activeTrack?.url)
        assertEquals("Headline of p1", queue.value.activeTrack?.title)
        assertTrue(waitFor { "Headline of p1" in compactPlayer() })
    }

    /**
     * For You's cards (the reader's topics) show a play button for the narrated article only; the
     * reader saves both from there, and the Saved tab's cards do the same. Each button plays the
     * narration, queued as its screen's; For You's feed card's plays it under its headline.
     */
    @Test
    fun forYouAndSavedCardsPlayANarratedArticle() {
        val activity = launch(signedIn = true)
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.for_you)) })
        assertTrue(screenTexts(view).toString(), waitFor { "Rates hold" in screenTexts(view) && "Harvest report" in screenTexts(view) })
        assertEquals(listOf("Rates hold"), cardsWith("play.circle-icon"))
        tap(cardNode("Rates hold", "not-filled-bookmark-icon")!!)
        tap(cardNode("Harvest report", "not-filled-bookmark-icon")!!)
        tap(cardNode("Rates hold", "play.circle-icon")!!)
        assertTrue(waitFor { queue.value.activeTrack?.url == server.url("/audio/a1.mp3").toString() && queue.value.playlistType == "for_you" })

        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.saved)) })
        assertTrue(screenTexts(view).toString(), waitFor { cardNode("Harvest report", "filled-bookmark-icon") != null && cardNode("Rates hold", "filled-bookmark-icon") != null })
        assertEquals(listOf("Rates hold"), cardsWith("play.circle-icon"))
        tap(cardNode("Rates hold", "play.circle-icon")!!)
        assertTrue(waitFor { queue.value.activeTrack?.url == server.url("/audio/a1.mp3").toString() && queue.value.playlistType == "" })

        // For You's feed: its card's play plays the article's narration under its headline.
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.for_you)) } && waitFor { clickLabel(view, "Feed") })
        assertTrue(screenTexts(view).toString(), waitFor { cardNode("Headline of f1", "play.circle-icon") != null })
        tap(cardNode("Headline of f1", "play.circle-icon")!!)
        assertTrue(waitFor { queue.value.activeTrack?.url == server.url("/audio/f1.mp3").toString() })
        assertEquals("Headline of f1", queue.value.activeTrack?.title)
        assertTrue(waitFor { "Headline of f1" in compactPlayer() })
    }

    /**
     * Signed out, a home card's play, the article page's Listen, a Saved card's play and a weekly
     * article's audio each open the audio paywall and queue nothing; signed in, the weekly
     * article's audio plays.
     */
    @Test
    fun aSignedOutReadersNarrationPlaysOpenThePaywall() {
        val activity = launch(signedIn = false)
        val view = activity.window.decorView
        fun paywalled(play: () -> Unit) {
            play()
            assertTrue(fragmentNames(activity).toString(), waitFor { "PaywallFragment" in fragmentNames(activity) })
            assertEquals(emptyList<Any>(), queue.value.tracks)
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(waitFor { "PaywallFragment" !in fragmentNames(activity) })
        }
        assertTrue(screenTexts(view).toString(), waitFor { cardNode("Card of p1", "play.circle-icon") != null })
        paywalled { tap(cardNode("Card of p1", "play.circle-icon")!!) }
        assertTrue(waitFor { clickLabel(view, "Card of p1") })
        assertTrue(waitFor { "Headline of p1" in screenTexts(view) && listen() != null })
        paywalled { tap(listen()!!) }
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.for_you)) })
        assertTrue(waitFor { cardNode("Rates hold", "not-filled-bookmark-icon") != null })
        tap(cardNode("Rates hold", "not-filled-bookmark-icon")!!)
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.saved)) })
        assertTrue(waitFor { cardNode("Rates hold", "play.circle-icon") != null })
        paywalled { tap(cardNode("Rates hold", "play.circle-icon")!!) }

        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.weekly)) })
        assertTrue(screenTexts(view).toString(), waitFor { cardNode("A week of elections", "play.circle-icon") != null })
        paywalled { tap(cardNode("A week of elections", "play.circle-icon")!!) }
        assertTrue(signIn(controller!!))
        tap(cardNode("A week of elections", "play.circle-icon")!!)
        assertTrue(waitFor { queue.value.activeTrack?.url == server.url("/audio/w1.mp3").toString() && queue.value.playlistType == "weekly" })
    }

    /** The article header's Listen button. */
    private fun listen(): SemanticsNode? = windowSemanticsNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "listen-play-button" }

    /** The texts of the compact player (the main screen's). */
    private fun compactPlayer(): List<String> =
        windowSemanticsNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "compact-player" }?.let(::textsUnder).orEmpty()

    private val titles = listOf("Rates hold", "Harvest report", "Headline of f1", "Card of p1", "A week of elections")

    /** The card titles (of [titles]) under which a node tagged [tag] shows. */
    private fun cardsWith(tag: String): List<String> =
        windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.mapNotNull(::titleOf).distinct()

    /** The node tagged [tag] in the card titled [title]. */
    private fun cardNode(title: String, tag: String): SemanticsNode? =
        windowSemanticsNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag && SemanticsActions.OnClick in it.config && titleOf(it) == title }

    /** The title of the card that holds [node]: its nearest ancestor with one of [titles]. */
    private fun titleOf(node: SemanticsNode): String? =
        generateSequence(node) { it.parent }.map(::textsUnder).firstNotNullOfOrNull { texts -> titles.singleOrNull { it in texts } }

    private fun tap(node: SemanticsNode) {
        (listOf(node) + node.children).firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        idleMain(1, 100)
    }

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        signOut()
    }

    /** The main activity past its splash, online, the reader [signedIn] as a digital subscriber or not. */
    private fun launch(signedIn: Boolean): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        cancelEarlierTestsRecomposers()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        val activity = controller.get()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        if (signedIn) assertTrue(signIn(controller))
        return activity
    }

    companion object {
        private val server = MockWebServer()
        private val requests = CopyOnWriteArrayList<String>()

        private fun narration(id: String) =
            """{"__typename": "Narration", "album": null, "bitrate": null, "duration": 60, "filename": null, "id": "n-$id",
             "provider": null, "url": "${server.url("/audio/$id.mp3")}", "isAiGenerated": false, "fileHash": null}"""

        /** The home: one collection with p1, narrated. */
        private val HOMEPAGE get() = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "StandardCollection", "id": "c", "headline": "Collection c", "type": "STANDARD",
             "cta": {"__typename": "Cta", "link": "/c", "text": "More"}, "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
              "article": {"__typename": "Article", "id": "p1", "tegId": "p1", "url": "/p1", "headline": "Card of p1",
               "section": {"tegId": "s", "name": "News"}, "narration": ${narration("p1")}}}]}]}}}"""

        /** The article asked for, narrated. */
        private fun article(id: String) = """{"data":{"findArticles":[{"__typename":"Article","id":"$id","tegId":"$id",
            "headline":"Headline of $id","url":"https://www.publisher.example/$id","section":{"tegId":"s1","name":"Section"},
            "narration":${narration(id)},
            "body":[{"__typename":"ParagraphComponent","type":"PARAGRAPH","text":"First paragraph of $id.","textJson":null}]}]}}"""

        /** The reader's topics: Climate with a narrated article, Farming with one without narration. */
        private val MY_TOPICS get() = """{"data":[
            {"id":"t1","type":"topic","row_type":"TOPIC","name":"Climate","slug":"climate","articles":[{"id":"/content/a1","teg_id":"a1",
             "url":"https://example.com/a1","headline":"Rates hold","fly_title":"Finance","narration":${narration("a1").replace("\"__typename\": \"Narration\", ", "")}}]},
            {"id":"t2","type":"topic","row_type":"TOPIC","name":"Farming","slug":"farming","articles":[{"id":"/content/a2","teg_id":"a2",
             "url":"https://example.com/a2","headline":"Harvest report","fly_title":"Farms"}]}],
            "meta":null}"""

        /** For You's feed: one recommended section with a narrated article, f1. */
        private val FEED get() = """{"data":{"components":[{"type":"recommended","headline":"Picked for you","description":null,"articles":[
            {"id":"/content/f1","teg_id":"f1","url":"https://example.com/f1","headline":"Headline of f1","fly_title":"Finance",
             "narration":${narration("f1").replace("\"__typename\": \"Narration\", ", "")}}]}],"org_name":null}}"""

        /** The latest weekly edition: one section with the narrated w1. */
        private val EDITION get() = """{"data":{"findEdition":{"__typename":"Edition","id":"e7","tegId":"t7",
            "headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z","editionType":"WEEKLY",
            "issueDate":"2026-12-12","rubric":null,"region":null,"cover":null,"squareCover":null,
            "sections":[{"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[
                {"__typename":"Article","id":"w1","tegId":"w1","url":"/w1","headline":"A week of elections",
                 "flyTitle":"Democracy","section":{"tegId":"s1","name":"Leaders"},"narration":${narration("w1")}}]}]}}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    requests += url.encodedPath
                    val json = MockResponse().setHeader("Content-Type", "application/json")
                    return accountServerAnswer(request) ?: when {
                        url.queryParameter("operationName") == "FindHomepage" -> json.setBody(HOMEPAGE)
                        // For You's articles are asked for by their content id (/content/ID).
                        url.queryParameter("operationName") == "ArticlesQuery" ->
                            json.setBody(article(Regex("\"tegIds\":\\[\"([^\"]*)\"").find(url.queryParameter("variables").orEmpty())?.groupValues?.get(1).orEmpty().removePrefix("/content/")))
                        url.encodedPath == "/eco/user/all/bff/api/v1/topics/my" -> json.setBody(MY_TOPICS)
                        url.encodedPath == "/eco/user/all/bff/api/v1/feed" -> json.setBody(FEED)
                        url.queryParameter("operationName") == "FindLatestEditionId" -> json.setBody("""{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}""")
                        url.queryParameter("operationName") == "FindEdition" -> json.setBody(EDITION)
                        url.encodedPath.startsWith("/audio/") -> MockResponse().setHeader("Content-Type", "audio/mpeg").setBody("ID3")
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start()
            System.setProperty("liskov.host", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("liskov.host")
            server.shutdown()
        }
    }
}
