package com.priraro.liskov.feature.home

import org.junit.Rule
import testsupport.PlayerSessionServiceRule
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import app.feed.list.CollectionsSuccess
import homeui.HomeContent
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.idleMain
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.clickLabel
import testsupport.windowSemanticsNodes
import testsupport.textsUnder
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.deeplink2.ContentDestination
import app.di2.ViewModelGraph
import app.main.MainActivityViewModel
import playerusecase.QueueStore
import app.player2.PlayerPool
import com.priraro.liskov.feature.widget.TwibGlanceAppWidgetReceiverTest

/**
 * The home tab, online, draws the home page's collections that the FindHomepage query answers,
 * through the graph's home source and the first commit's home screen; a tapped article opens. The
 * screen's callbacks reach the parts that do their work: a call to action the app's links, a
 * teaser's audio the player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFragmentTest {
    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()


    @Test
    fun drawsTheHomepagesCarouselAndOpensItsArticle() {
        val (activity, viewModel) = launchHome()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val texts = screenTexts(activity.window.decorView)
        println("home: texts $texts")
        // The start's prefetch workers may ask their own queries meanwhile; the home asks FindHomepage.
        assertTrue(operations.toString(), "FindHomepage" in operations)
        // The home's collections, one teaser each, in the state that the first commit's home screen takes.
        val collections = (viewModel.homeUiState.value.collectionsState as CollectionsSuccess).collectionItem
        assertEquals(listOf("Top stories" to listOf("Markets rally")), collections.map { it.title to it.teaserItems.map { item -> item.articleTeaser.title } })
        // The carousel row draws the article; a tap opens it in the article screen.
        assertTrue(texts.toString(), "Markets rally" in texts)
        assertTrue(clickLabel(activity.window.decorView, "Markets rally"))
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationArticleDetail) break
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, host.navController.currentDestination?.id)
    }

    /**
     * A collection's call to action (its header) opens its link as the app's links open: the
     * activity's link resolver hands the main screen the route (here a topic's page).
     */
    @Test
    fun aCollectionsCallToActionOpensItsLink() {
        val (activity, _) = launchHome()
        val shared = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        // The header takes taps through its gesture detector, where it is drawn.
        tap(activity, windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Top stories" } == true })
        for (attempt in 0 until 50) {
            if (shared.deepLinkFlow.value != null) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        val route = shared.deepLinkFlow.value as ContentDestination
        assertEquals(R.id.navigationTopic, route.resId)
        assertEquals("economy", route.contentBundle.getString("content_slug"))
    }

    /** A teaser's audio button plays its narration in the player, queued as the home's playlist. */
    @Test
    fun aTeasersAudioPlaysInThePlayer() {
        val (activity, _) = launchHome()
        val queue = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<QueueStore>().queue
        tap(activity, windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.TestTag) == "play.circle-icon" })
        for (attempt in 0 until 50) {
            if (queue.value.activeTrack != null) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        assertEquals("https://audio.example/n1.mp3", queue.value.activeTrack?.url)
        assertEquals("home", queue.value.playlistType)
    }

    @Before
    fun serveTheHomepage() {
        homepage = HOMEPAGE
        brief = ""
    }

    /**
     * A served brief (The World in Brief, FindTwibQuery) leads the home: its section draws the
     * brief's articles in its carousel, and a tapped one opens in the article screen.
     */
    @Test
    fun aServedBriefLeadsTheHomeWithItsArticles() {
        brief = TwibGlanceAppWidgetReceiverTest.BRIEF
        val (activity, viewModel) = launchHome()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val collections = (viewModel.homeUiState.value.collectionsState as CollectionsSuccess).collectionItem
        assertEquals(
            listOf("The world in brief" to listOf("The day in brief", "Rates held", "Words of the day"), "Top stories" to listOf("Markets rally")),
            collections.map { it.title to it.teaserItems.map { item -> item.articleTeaser.title } },
        )
        assertTrue(windowSemanticsNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "twib-carousel" })
        assertTrue(clickLabel(activity.window.decorView, "Rates held"))
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationArticleDetail) break
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, host.navController.currentDestination?.id)
    }

    /**
     * A podcast carousel (the full one) draws its episode: its play button queues the episode's
     * audio in the player as the home's playlist, and a tap on its card opens the episode's article.
     */
    @Test
    fun aPodcastCarouselsEpisodePlaysAndOpensItsArticle() {
        homepage = PODCASTS
        val (activity, _) = launchHome()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val queue = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<QueueStore>().queue
        tap(activity, windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.TestTag) == "episode-toolbar-play-button" })
        for (attempt in 0 until 50) {
            if (queue.value.activeTrack != null) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        assertEquals("https://audio.example/e1.mp3", queue.value.activeTrack?.url)
        assertEquals("home", queue.value.playlistType)
        assertTrue(clickLabel(activity.window.decorView, "Episode one"))
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationArticleDetail) break
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, host.navController.currentDestination?.id)
    }

    /**
     * A video episode in the full podcast carousel plays inline: the home hands out its inline video
     * controllers as the first commit's home route does (the view model is the screen's component
     * controller provider), so the autoplay host keeps its coordinator's viewport, and a tap on the
     * card's video plays the episode's video (not its narration) in a pooled player.
     */
    @Test
    fun aVideoEpisodesCardPlaysInlineOnATap() {
        homepage = PODCASTS.replace(
            "\"podcast\": {\"__typename\": \"PodcastEpisode\", \"id\": \"ep1\",",
            "\"contentIdentity\": {\"__typename\": \"ContentIdentity\", \"articleType\": null, \"forceAppWebView\": false, \"leadMediaType\": \"PODCAST\"}, " +
                "\"podcast\": {\"__typename\": \"PodcastEpisode\", \"id\": \"ep1\", \"presentationType\": \"VIDEO\", " +
                "\"video\": {\"__typename\": \"Video\", \"url\": \"https://video.example/e1.m3u8\", \"duration\": null, " +
                "\"durationInSeconds\": 60, \"sourceId\": \"v1\", \"sourceType\": \"UNKNOWN__\"},",
        )
        val (activity, viewModel) = launchHome()
        assertTrue(viewModel.videoAutoPlayCoordinator.width > 0f)
        // The card's media is first laid out here; its launch effect (the slot is on screen) runs
        // on the next frame, before a finger could reach it.
        windowSemanticsNodes()
        idleMain(1, 100)
        tap(activity, windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.TestTag) == "podcast-episode-card-media" })
        val pool = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<PlayerPool>()
        for (attempt in 0 until 50) {
            if (pool.players.any { it.videoPlayer.currentMediaItem?.mediaId == "e1" }) break
            idleMain(1, 100)
        }
        val player = pool.players.map { it.videoPlayer }.single { it.currentMediaItem?.mediaId == "e1" }
        assertEquals("https://video.example/e1.m3u8", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
    }

    /**
     * A video episode whose stream fails to play (the server answers with no playlist) shows the
     * card's error over the video, with its code and a retry button; retry loads the stream again.
     */
    @Test
    fun aVideoEpisodeThatFailsToPlayShowsTheErrorAndItsRetryLoadsAgain() {
        val url = server.url("/broken/e1.m3u8").toString()
        homepage = PODCASTS.replace(
            "\"podcast\": {\"__typename\": \"PodcastEpisode\", \"id\": \"ep1\",",
            "\"contentIdentity\": {\"__typename\": \"ContentIdentity\", \"articleType\": null, \"forceAppWebView\": false, \"leadMediaType\": \"PODCAST\"}, " +
                "\"podcast\": {\"__typename\": \"PodcastEpisode\", \"id\": \"ep1\", \"presentationType\": \"VIDEO\", " +
                "\"video\": {\"__typename\": \"Video\", \"url\": \"$url\", \"duration\": null, " +
                "\"durationInSeconds\": 60, \"sourceId\": \"v1\", \"sourceType\": \"UNKNOWN__\"},",
        )
        val (activity, _) = launchHome()
        windowSemanticsNodes()
        idleMain(1, 100)
        tap(activity, windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.TestTag) == "podcast-episode-card-media" })
        fun error() = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "video-player-error" }
        for (attempt in 0 until 50) {
            if (error() != null) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        val texts = error()?.let(::textsUnder).orEmpty()
        assertTrue("error: $texts; loads ${operations.count { it == url }}", texts.any { it.startsWith("Something went wrong (A") })
        val loads = operations.count { it == url }
        assertTrue(loads >= 1)
        // The retry button (the card's own click is around it).
        val retry = windowSemanticsNodes().last { SemanticsActions.OnClick in it.config && "Try again" in textsUnder(it) }
        retry.config[SemanticsActions.OnClick].action!!.invoke()
        for (attempt in 0 until 50) {
            if (operations.count { it == url } > loads) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        assertTrue(operations.count { it == url } > loads)
    }

    /** Online, the home tab of the main screen's tab graph, once its view model holds the home (or 10 s). */
    private fun launchHome(): Pair<androidx.fragment.app.FragmentActivity, HomeViewModel> {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val activity = launchInAppGraph(R.id.navigationHome, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        val viewModel = ViewModelProvider(fragment)[HomeViewModel::class.java]
        for (attempt in 0 until 100) {
            if (viewModel.state.value is HomeContent) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        idleMain(1, 100)
        screenTexts(activity.window.decorView)
        return activity to viewModel
    }

    /** Taps [node] where it is drawn (a press and a release at its centre). */
    private fun tap(activity: android.app.Activity, node: SemanticsNode) {
        val center = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, center.x, center.y, 0))
        }
        idleMain(1, 100)
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()
        @Volatile private var homepage = ""
        @Volatile private var brief = ""

        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "CarouselCollection", "id": "top", "headline": "Top stories", "type": "CAROUSEL", "variant": "STANDARD_CAROUSEL",
             "cta": {"__typename": "Cta", "link": "com.priraro.lamarr://topic?name=economy", "text": "More"},
             "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
               "article": {"__typename": "Article", "id": "a1", "tegId": "a1", "url": "/a1", "headline": "Markets rally",
                 "section": {"tegId": "finance", "name": "Finance"},
                 "narration": {"__typename": "Narration", "album": null, "bitrate": null, "duration": 60, "filename": null, "id": "n1",
                   "provider": null, "url": "https://audio.example/n1.mp3", "isAiGenerated": false, "fileHash": null}}}]}]}}}"""

        private const val PODCASTS = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "PodcastCarouselCollection", "id": "pods", "headline": "Podcasts", "type": "PODCAST_CAROUSEL",
             "carouselVariant": "STANDARD_CAROUSEL", "cta": {"__typename": "Cta", "link": "/podcasts", "text": "All"},
             "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
               "article": {"__typename": "Article", "id": "e1", "tegId": "e1", "url": "/e1", "headline": "Episode one",
                 "section": {"tegId": "pods", "name": "Podcasts"}, "podcast": {"__typename": "PodcastEpisode", "id": "ep1", "show": null},
                 "narration": {"__typename": "Narration", "album": null, "bitrate": null, "duration": 60, "filename": null, "id": "e1n",
                   "provider": null, "url": "https://audio.example/e1.mp3", "isAiGenerated": false, "fileHash": null}}}]}]}}}"""

        // The app's server is read when the graph first makes its clients: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            // The GraphQL client asks by GET: it answers the FindHomepage query; the other calls find nothing.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName")
                    if (name != null) operations += name
                    // A stream that is no playlist: the player fails on it.
                    if (request.path!!.startsWith("/broken/")) {
                        operations += request.requestUrl.toString()
                        return MockResponse().setBody("not a playlist")
                    }
                    return if (name == "FindHomepage") MockResponse().setHeader("Content-Type", "application/json").setBody(homepage)
                    else if (name == "FindTwibQuery" && brief.isNotEmpty()) MockResponse().setHeader("Content-Type", "application/json").setBody(brief)
                    else MockResponse().setResponseCode(404)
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
