package com.priraro.liskov.feature.home.tabs

import org.junit.Rule
import testsupport.PlayerSessionServiceRule
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.home.HomeViewModel
import com.priraro.liskov.feature.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import app.feed.list.CollectionsSuccess
import app.feed.list.HomeTabsLoading
import app.home.tabs.HomeTabsViewModel
import homeui.HomeContent
import app.collection.teaser.AdsCollectionTeaser
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.cancelEarlierTestsRecomposers
import testsupport.idleMain
import testsupport.resumeComposeFrames
import com.priraro.lamarr.R
import testsupport.screenTexts
import testsupport.clickLabel
import testsupport.windowSemanticsNodes
import testsupport.textsUnder
import testsupport.trackedEventsWhen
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
import testsupport.storeStartChoices
import testsupport.accountServerAnswer
import testsupport.signIn
import testsupport.signOut
import app.settings.SettingsPreferences
import app.home3.LifeCycleEvent

/**
 * The home tab of the main activity (HomeTabFragment's nested tabs), online: its tab row comes from
 * the HomeTabs query, a topic tab shows its articles, and the top bar's callbacks reach their
 * handlers. The home's feed draws the home page's collections that the FindHomepage query answers,
 * through the graph's home source and the first commit's home screen; a tapped article opens. The
 * screen's callbacks reach the parts that do their work: a call to action the app's links, a
 * teaser's audio the player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTabFragmentTest {
    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()

    /**
     * Served tabs (the home, a topic) make the tab row; the topic's tab shows the topic's articles
     * (FindTag by the tab's id). The upgrade button (its remote flag on, no subscription) opens the
     * paywall, the menu button the menu.
     */
    @Test
    fun theTabRowsTopicTabShowsItsArticlesAndTheBarsButtonsOpenThePaywallAndTheMenu() {
        tabs = TABS
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.UPGRADE_BUTTON_HOME_ENABLED
            }
        }
        val (activity, _) = launchHome()
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 50) {
            if ("Economy" in texts) break
            idleMain(1, 100)
            Thread.sleep(100)
            texts = screenTexts(activity.window.decorView)
        }
        assertTrue(operations.toString(), "HomeTabs" in operations)
        val tabsState = ViewModelProvider(activity)[HomeTabsViewModel::class.java].state.value
        assertTrue("$tabsState $texts", listOf("Latest", "Economy", "Markets rally").all { it in texts })
        assertTrue(clickLabel(activity.window.decorView, "Economy"))
        for (attempt in 0 until 50) {
            if ("Prices fall again" in texts) break
            idleMain(1, 100)
            Thread.sleep(100)
            texts = screenTexts(activity.window.decorView)
        }
        assertTrue(texts.toString(), "Prices fall again" in texts)
        assertTrue(operations.toString(), "FindTag" in operations)

        val home = fragments(activity).first { it is HomeTabFragment }
        assertTrue(clickLabel(activity.window.decorView, "Upgrade"))
        waitForDestination(home, R.id.paywallScreen)
        home.findNavController().popBackStack()
        idleMain(1, 100)
        val menu = activity.getString(R.string.masthead_menu_accessibility_label)
        assertTrue(clickLabel(activity.window.decorView, menu))
        waitForDestination(fragments(activity).first { it is HomeTabFragment }, R.id.navigationMenu)
    }

    private fun waitForDestination(fragment: Fragment, id: Int) {
        val navController = fragment.findNavController()
        for (attempt in 0 until 50) {
            if (navController.currentDestination?.id == id) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        assertEquals(id, navController.currentDestination?.id)
    }

    @Test
    fun drawsTheHomepagesCarouselAndOpensItsArticle() {
        val (activity, viewModel) = launchHome()
        val navController = fragments(activity).first { it is HomeTabFragment }.findNavController()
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
            if (navController.currentDestination?.id == R.id.navigationArticleDetail) break
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, navController.currentDestination?.id)
    }

    /**
     * Each served collection kind draws its articles: top stories, a standard collection (its lead
     * and its next article's row), a takeover and the latest edition; a row's article opens.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun eachCollectionKindShowsItsArticles() {
        homepage = KINDS
        val (activity, _) = launchHome()
        val navController = fragments(activity).first { it is HomeTabFragment }.findNavController()
        val texts = screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), listOf("Top one", "Standard lead", "Standard row", "Takeover one", "Edition one").all { it in texts })
        assertTrue(clickLabel(activity.window.decorView, "Standard row"))
        for (attempt in 0 until 50) {
            if (navController.currentDestination?.id == R.id.navigationArticleDetail) break
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, navController.currentDestination?.id)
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

    /**
     * With the home's ads on (ads_home_2_enabled, one ad after the first collection), the home
     * places its ad slot and asks the ad SDK for it under the home ad unit with the home's and
     * the account's targeting; the slot holds what the SDK's stand-in answers (no fill).
     */
    @Test
    fun withHomeAdsOnTheHomesAdSlotAsksTheAdSdkForItsAd() {
        val defaults = DefaultsConfigService()
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by defaults {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key == RemoteConfigKey.ADS_HOME_2_ENABLED || default
                override fun getValue(key: RemoteConfigKey) =
                    if (key == RemoteConfigKey.ADS_HOME_2_AD_CONFIGURATION) RemoteConfig.HomeAdsV2Config(1, 2, 1) else defaults.getValue(key)
            }
        }
        val (_, viewModel) = launchHome()
        fun collections() = (viewModel.state.value as? HomeContent)?.collections.orEmpty()
        for (attempt in 0 until 50) {
            if (collections().any { it is AdsCollectionTeaser && it.adResponse != null }) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        assertEquals(listOf("top", "home_ad_1"), collections().map { it.id })
        val slot = collections()[1] as AdsCollectionTeaser
        assertEquals("1", slot.adPosition)
        assertEquals("No fill.", slot.adResponse!!.message)
        val request = trackedEventsWhen { events -> events.any { it.eventName == "ad_failure" } }.single { it.eventName == "ad_failure" }.properties
        // The home's first inline ad's targeting, with the page's audiences from the ads targeting service.
        assertEquals(
            listOf("/0000/example-app/home", "home", "logged_out", 1, "liskov", listOf("finance"), listOf("a1"), "", listOf("anonymous")),
            listOf("ad_unit_id", "page_type", "user_status", "pos", "appname", "BSC", "ABS", "account_type", "user_type").map { request[it] },
        )
    }

    /** A digital subscriber's tap on a teaser's audio button plays its narration in the player, queued as the home's playlist. */
    @Test
    fun aTeasersAudioPlaysInThePlayer() {
        val (activity, _) = launchHome()
        assertTrue(signIn(controller!!))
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
        tabs = ""
    }

    /**
     * A served brief (The World in Brief, FindTwibQuery) leads the home: its section draws the
     * brief's articles in its carousel, and a tapped one opens in the article screen.
     */
    @Test
    fun aServedBriefLeadsTheHomeWithItsArticles() {
        brief = TwibGlanceAppWidgetReceiverTest.BRIEF
        val (activity, viewModel) = launchHome()
        val navController = fragments(activity).first { it is HomeTabFragment }.findNavController()
        val collections = (viewModel.homeUiState.value.collectionsState as CollectionsSuccess).collectionItem
        assertEquals(
            listOf("The world in brief" to listOf("The day in brief", "Rates held", "Words of the day"), "Top stories" to listOf("Markets rally")),
            collections.map { it.title to it.teaserItems.map { item -> item.articleTeaser.title } },
        )
        assertTrue(windowSemanticsNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "twib-carousel" })
        assertTrue(clickLabel(activity.window.decorView, "Rates held"))
        for (attempt in 0 until 50) {
            if (navController.currentDestination?.id == R.id.navigationArticleDetail) break
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, navController.currentDestination?.id)
    }

    /** A brief whose chunk has no paragraphs (its story is its picture) leads the home all the same, that chunk counted as no words. */
    @Test
    fun aBriefWithAChunkWithoutParagraphsStillLeadsTheHome() {
        val paragraphs = """"components": [{"__typename": "AnnotatedText", "text": "The bank held its rates.", "textJson": null}]"""
        assertTrue(paragraphs in TwibGlanceAppWidgetReceiverTest.BRIEF)
        brief = TwibGlanceAppWidgetReceiverTest.BRIEF.replace(paragraphs, """"components": []""")
        val (_, viewModel) = launchHome()
        val collections = (viewModel.homeUiState.value.collectionsState as CollectionsSuccess).collectionItem
        assertEquals(
            listOf("The world in brief" to listOf("The day in brief", "Rates held", "Words of the day"), "Top stories" to listOf("Markets rally")),
            collections.map { it.title to it.teaserItems.map { item -> item.articleTeaser.title } },
        )
    }

    /**
     * A podcast carousel (the full one) draws its episode: its play button queues the episode's
     * audio in the player as the home's playlist, and a tap on its card opens the episode's article.
     */
    @Test
    fun aPodcastCarouselsEpisodePlaysAndOpensItsArticle() {
        homepage = PODCASTS
        val (activity, _) = launchHome()
        val navController = fragments(activity).first { it is HomeTabFragment }.findNavController()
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
            if (navController.currentDestination?.id == R.id.navigationArticleDetail) break
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, navController.currentDestination?.id)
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
     * The stored video autoplay setting is the home's inline videos' autoplay eligibility: when a
     * video episode's card turns to autoplay (VideoMediaPlayer hands its controller the card's flag),
     * its video does not start while the setting is off, and starts in a pooled player once it is on.
     */
    @Test
    fun videoAutoplayOffKeepsAnEpisodesVideoFromStartingByItself() {
        homepage = PODCASTS.replace(
            "\"podcast\": {\"__typename\": \"PodcastEpisode\", \"id\": \"ep1\",",
            "\"contentIdentity\": {\"__typename\": \"ContentIdentity\", \"articleType\": null, \"forceAppWebView\": false, \"leadMediaType\": \"PODCAST\"}, " +
                "\"podcast\": {\"__typename\": \"PodcastEpisode\", \"id\": \"ep1\", \"presentationType\": \"VIDEO\", " +
                "\"video\": {\"__typename\": \"Video\", \"url\": \"https://video.example/e1.m3u8\", \"duration\": null, " +
                "\"durationInSeconds\": 60, \"sourceId\": \"v1\", \"sourceType\": \"UNKNOWN__\"},",
        )
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val settings = graph.get<SettingsPreferences>().preferences
        settings.putBoolean(SettingsPreferences.KEY_VIDEO_AUTOPLAY, false)
        val (_, viewModel) = launchHome()
        windowSemanticsNodes()
        idleMain(1, 100)
        val slot = viewModel.videoUiController.getSession("ep1")
        val pool = graph.get<PlayerPool>()
        fun started() = pool.players.any { it.videoPlayer.currentMediaItem?.mediaId == "e1" && it.videoPlayer.playWhenReady }

        slot.updateAutoplay(true)
        repeat(20) { idleMain(1, 100) }
        assertFalse(started())

        settings.putBoolean(SettingsPreferences.KEY_VIDEO_AUTOPLAY, true)
        slot.updateAutoplay(false)
        slot.updateAutoplay(true)
        for (attempt in 0 until 50) {
            if (started()) break
            idleMain(1, 100)
        }
        assertTrue(started())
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

    /**
     * A served featured Insider event collection shows the featured event (the events API's
     * featured event, upcoming) on the home; its calendar icon hands the event to the calendar app
     * and asks for calendar access, and a refusal shows the calendar access dialog.
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun aFeaturedInsiderEventsCalendarIconOpensTheCalendarAccessDialog() {
        homepage = FEATURED_EVENT_HOME
        val defaults = DefaultsConfigService()
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by defaults {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) =
                    key == RemoteConfigKey.INSIDER_ENABLED || key == RemoteConfigKey.INSIDER_FEATURED_HOME_ENABLED || defaults.getBoolean(key, default)
            }
        }
        val (activity, _) = launchHome()
        fun waitFor(check: () -> Boolean): Boolean {
            for (attempt in 0 until 50) {
                if (check()) return true
                idleMain(1, 100)
                Thread.sleep(100)
            }
            return check()
        }
        assertTrue(screenTexts(activity.window.decorView).toString(), waitFor { "The year ahead in defence" in screenTexts(activity.window.decorView) })
        assertTrue(operations.toString(), "/events/insider/featured" in operations)
        val label = activity.getString(R.string.add_to_calendar)
        fun holds(node: SemanticsNode): Boolean = label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || node.children.any(::holds)
        windowSemanticsNodes().last { SemanticsActions.OnClick in it.config && holds(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        idleMain(1, 100)
        val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList()
        assertEquals(started.toString(), "The year ahead in defence", started.singleOrNull { it.action == Intent.ACTION_INSERT }?.getStringExtra(CalendarContract.Events.TITLE))
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val access = activity.getString(R.string.text_enable_calendar_access)
        assertTrue(waitFor { access in windowSemanticsNodes().flatMap(::textsUnder) })
    }

    /**
     * The featured Insider event's show and hide rules: the featured event collection (it holds no
     * articles) shows only with INSIDER_FEATURED_HOME_ENABLED on, and goes again when
     * ENG_HIDE_HOME_FEATURED_INSIDER_EVENT_ENABLED and PLAY_GLOBAL_LAUNCH_ENABLED are both on; the
     * carousel after it stays. Each change is read when the home is fetched again (the app back in
     * the foreground).
     */
    @Test
    @Config(qualifiers = "h3000dp")
    fun theFeaturedInsiderEventShowsOrHidesByItsFlags() {
        homepage = FEATURED_EVENT_AND_CAROUSEL_HOME
        val on = java.util.concurrent.CopyOnWriteArraySet(listOf(RemoteConfigKey.INSIDER_ENABLED))
        val defaults = DefaultsConfigService()
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by defaults {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key in on || defaults.getBoolean(key, default)
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = key in on || default
                override fun isFeatureOn(key: RemoteConfigKey) = key in on
            }
        }
        val featuredFetches = operations.count { it == "/events/insider/featured" }
        val (activity, viewModel) = launchHome()
        val event = "The year ahead in defence"
        fun featured() = (viewModel.state.value as? HomeContent)?.collections.orEmpty().any { it is FeaturedInsiderEventCollectionTeaser }
        fun waitFor(check: (List<String>) -> Boolean): List<String> {
            for (attempt in 0 until 50) {
                val texts = screenTexts(activity.window.decorView)
                if (check(texts)) return texts
                idleMain(1, 100)
                Thread.sleep(100)
            }
            return screenTexts(activity.window.decorView)
        }
        fun fetchAgain() {
            val fetched = operations.count { it == "FindHomepage" }
            viewModel.onLifecycleEvent(LifeCycleEvent.BACKGROUND_TO_FOREGROUND)
            for (attempt in 0 until 50) {
                if (operations.count { it == "FindHomepage" } > fetched) break
                idleMain(1, 100)
                Thread.sleep(100)
            }
        }
        // Off: the carousel shows, the featured event neither shows nor is fetched.
        var texts = waitFor { "Markets rally" in it }
        assertTrue(texts.toString(), "Markets rally" in texts && event !in texts && !featured())
        assertEquals(operations.toString(), featuredFetches, operations.count { it == "/events/insider/featured" })
        on += RemoteConfigKey.INSIDER_FEATURED_HOME_ENABLED
        fetchAgain()
        texts = waitFor { event in it }
        assertTrue(texts.toString(), event in texts && "Markets rally" in texts)
        on += listOf(RemoteConfigKey.ENG_HIDE_HOME_FEATURED_INSIDER_EVENT_ENABLED, RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED)
        fetchAgain()
        texts = waitFor { !featured() && event !in it && "Markets rally" in it }
        assertTrue(texts.toString(), !featured() && event !in texts && "Markets rally" in texts)
    }

    /**
     * Online, the main activity past its splash, its home tab (the main screen's first tab), once
     * the home's view model holds the home and its tabs have loaded (or 10 s).
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun signOutReader() = signOut()

    private fun launchHome(): Pair<FragmentActivity, HomeViewModel> {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        cancelEarlierTestsRecomposers()
        resumeComposeFrames()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setClassName(app, MainActivity::class.java.name)
        storeStartChoices()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller!!.get()
        for (attempt in 0 until 30) {
            if (fragments(activity).any { it is HomeTabFragment }) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        val viewModel = ViewModelProvider(activity)[HomeViewModel::class.java]
        val tabsViewModel = ViewModelProvider(activity)[HomeTabsViewModel::class.java]
        for (attempt in 0 until 100) {
            if (viewModel.state.value is HomeContent && tabsViewModel.state.value !is HomeTabsLoading) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        idleMain(1, 100)
        screenTexts(activity.window.decorView)
        return activity to viewModel
    }

    /** The fragments shown under [activity], depth first. */
    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun under(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::under)
        return activity.supportFragmentManager.fragments.flatMap(::under)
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
        @Volatile private var tabs = ""

        /** The home's tabs: the home (its link has no path) and a topic. */
        private const val TABS = """{"data": {"tabs": {"items": [
            {"label": "Latest", "link": {"id": "home", "url": "https://www.publisher.example/", "type": "PAGE"}},
            {"label": "Economy", "link": {"id": "t1", "url": "https://www.publisher.example/topics/economy", "type": "TOPIC"}}]}}}"""

        /** The topic t1 with one article (FindTag's answer, by its id). */
        private const val TOPIC = """{"data": {"findTag": {"id": "t1", "slug": "economy", "name": "Economy", "description": "About money",
            "url": "/economy", "richTopic": {"id": "r1", "sourceId": "s", "seo": {"description": "d", "title": "Economy news"}, "brand": "NEWS",
              "identity": null, "reverseChron": false, "teaserPrefix": "NONE", "components": [], "introduction": []},
            "articles": {"edges": [{"cursor": "c1", "node": {"__typename": "Article", "id": "a2", "tegId": "a2", "url": "/a2",
              "headline": "Prices fall again", "section": {"tegId": "s1", "name": "Finance"}}}],
              "pageInfo": {"hasNextPage": false, "hasPreviousPage": false, "endCursor": "c1"}}}}}"""

        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "CarouselCollection", "id": "top", "headline": "Top stories", "type": "CAROUSEL", "variant": "STANDARD_CAROUSEL",
             "cta": {"__typename": "Cta", "link": "com.priraro.lamarr://topic?name=economy", "text": "More"},
             "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
               "article": {"__typename": "Article", "id": "a1", "tegId": "a1", "url": "/a1", "headline": "Markets rally",
                 "section": {"tegId": "finance", "name": "Finance"},
                 "narration": {"__typename": "Narration", "album": null, "bitrate": null, "duration": 60, "filename": null, "id": "n1",
                   "provider": null, "url": "https://audio.example/n1.mp3", "isAiGenerated": false, "fileHash": null}}}]}]}}}"""

        /** One collection of each kind that draws a lead and rows, its articles by their [headlines]. */
        private fun collection(typename: String, id: String, vararg headlines: String) =
            """{"__typename": "$typename", "id": "$id", "headline": "$typename", "type": "STANDARD",
             "cta": {"__typename": "Cta", "link": "/$id", "text": "More"}, "items": [""" +
                headlines.joinToString { """{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
                  "article": {"__typename": "Article", "id": "${it.hashCode()}", "tegId": "${it.hashCode()}", "url": "/${it.hashCode()}", "headline": "$it",
                    "section": {"tegId": "s", "name": "News"}, "narration": null}}""" } + "]}"

        private val KINDS = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [""" + listOf(
            collection("TopStoriesCollection", "top", "Top one"),
            collection("StandardCollection", "std", "Standard lead", "Standard row"),
            collection("TakeoverCollection", "take", "Takeover one"),
            collection("LatestEditionCollection", "ed", "Edition one"),
        ).joinToString() + "]}}}"

        /** A featured Insider event collection (known by its type name), first on the home. */
        private const val FEATURED_EVENT_HOME = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "FeaturedInsiderEventCollection", "id": "insider", "headline": "Featured show", "type": "FEATURED_INSIDER_EVENT"}]}}}"""

        /** The featured Insider event collection ahead of HOMEPAGE's carousel. */
        private val FEATURED_EVENT_AND_CAROUSEL_HOME = HOMEPAGE.replace(
            """{"__typename": "CarouselCollection",""",
            """{"__typename": "FeaturedInsiderEventCollection", "id": "insider", "headline": "Featured show", "type": "FEATURED_INSIDER_EVENT"},
            {"__typename": "CarouselCollection",""",
        )

        /** The events API's featured event: upcoming. */
        private const val FEATURED_EVENT = """{"data": {"id": "f1", "slug": "year-ahead", "title": "The year ahead in defence",
            "description": "", "broadcastType": "live", "liveStatus": "upcoming", "eventStartDate": "2027-01-12T16:00:00Z", "duration": "30 min",
            "show": {"id": "sh1", "name": "Inside defence", "slug": "inside-defence", "description": "", "cadencePeriod": null, "cadenceTime": null}}}"""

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
            // The GraphQL client asks by GET: it answers the FindHomepage query, the HomeTabs query when the
            // test serves tabs, and the topic's queries; the other calls find nothing.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName")
                    if (name != null) operations += name
                    // A stream that is no playlist: the player fails on it.
                    if (request.path!!.startsWith("/broken/")) {
                        operations += request.requestUrl.toString()
                        return MockResponse().setBody("not a playlist")
                    }
                    if (request.path == "/events/insider/featured") operations += request.path!!
                    // The ads targeting service: the page's brand-safety and audience keywords.
                    if (request.path!!.substringBefore('?') == "/eco/user/all/bff/api/v1/ads") {
                        return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":{"bsc":["finance"],"abs":["a1"]}}""")
                    }
                    accountServerAnswer(request)?.let { return it }
                    val body = when {
                        request.path == "/events/insider/featured" -> FEATURED_EVENT
                        name == "FindHomepage" -> homepage
                        name == "FindTwibQuery" && brief.isNotEmpty() -> brief
                        name == "HomeTabs" && tabs.isNotEmpty() -> tabs
                        name == "FindTag" || name == "FindTagArticles" -> TOPIC
                        else -> return MockResponse().setResponseCode(404)
                    }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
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
