package com.priraro.liskov.feature.for_you

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import account.model.Account
import app.di2.ViewModelGraph
import app.settings.AccountSource
import app.settings.SessionAccountSource
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig3.DefaultsConfigService
import debug.subscription.SubscriptionTypeOverride
import feed.FeedPlatform
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.lamarr.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * For You as the bottom bar opens it (navigationForYou of the main screen's tab graph): its tabs
 * show, and the feed tab lists the sections that the For You feed service serves.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouFragmentTest {

    @Test
    fun theFeedTabShowsTheServedSections() {
        val view = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph).window.decorView
        assertTrue(waitFor { "Feed" in screenTexts(view) })
        assertTrue(screenTexts(view).toString(), "Topics" in screenTexts(view))

        assertTrue(clickLabel(view, "Feed"))
        assertTrue(screenTexts(view).toString(), waitFor { "Picked for you" in screenTexts(view) })
        assertTrue(screenTexts(view).toString(), "Markets rally" in screenTexts(view))
    }

    /**
     * The feed's other section kinds, as the service sends them: a most-read list, a
     * popular-in-your-org carousel, the add-job-title prompt and a kind the feed has no own section
     * for (a plain carousel) show; unexpected reads with fewer than six articles show no section.
     * The prompt's button opens the job title sheet on the enterprise service's titles. A tall
     * screen keeps every section of the list composed.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun theOtherSectionKindsShow() {
        feed = feedOf(
            section("most-read", "Most read today", article("m1", "Rates hold")),
            section("popular-in-your-org", "Popular at Acme", article("o1", "Chips shortage")),
            section("unexpected-reads", "Something different", *Array(5) { article("u$it", "Odd read $it") }),
            section("add-job-title", "Popular in your role", description = "Add your job title"),
            section("editors-picks", "Editors' picks", article("e1", "Harvest report")),
        )
        val view = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph).window.decorView
        assertTrue(waitFor { "Feed" in screenTexts(view) })
        assertTrue(clickLabel(view, "Feed"))
        assertTrue(screenTexts(view).toString(), waitFor { "Most read today" in screenTexts(view) })
        val texts = screenTexts(view)
        for (shown in listOf("Rates hold", "Popular at Acme", "Chips shortage", "Popular in your role", "Add job title", "Editors' picks", "Harvest report")) {
            assertTrue("$shown: $texts", shown in texts)
        }
        assertFalse(texts.toString(), "Something different" in texts)

        // The prompt's button opens the job title sheet on the served titles.
        assertTrue(clickLabel(view, "Add job title"))
        assertTrue(waitFor { "Software Engineer" in windowSemanticsNodes().flatMap(::textsUnder) })
    }

    /**
     * The recommended episodes and recommended videos that the service serves show as their
     * sections: the episodes' list (its podcast articles) under its header, the videos' carousel
     * with each video's title and duration; a video opens the vertical video player on them.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun theRecommendedEpisodesAndVideosShow() {
        feed = feedOf(
            section("recommended-episodes", "Episodes for you", episode("p1", "The week ahead"), article("p2", "Plain read")),
            """{"type":"recommended-videos","headline":"Videos for you","description":null,"articles":null,
                "videos":[{"id":"v1","name":"Rivers of gold","duration":89000,"thumbnail":null}]}""",
        )
        val activity = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        assertTrue(waitFor { "Feed" in screenTexts(view) })
        assertTrue(clickLabel(view, "Feed"))
        assertTrue(screenTexts(view).toString(), waitFor { "Episodes for you" in screenTexts(view) })
        val texts = screenTexts(view)
        for (shown in listOf("The week ahead", "Videos for you", "Rivers of gold", "1:29")) {
            assertTrue("$shown: $texts", shown in texts)
        }
        // Only the podcast articles are episodes.
        assertFalse(texts.toString(), "Plain read" in texts)

        // A video opens the vertical player on its carousel's videos.
        assertTrue(clickLabel(view, "Rivers of gold"))
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(waitFor { host.navController.currentDestination?.id == R.id.navigationVerticalVideoPlayer })
        assertEquals(arrayListOf("v1"), host.navController.currentBackStackEntry?.arguments?.getStringArrayList("video_ids"))
    }

    /** The second video of a recommended carousel opens the vertical player on that video's page. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aSecondRecommendedVideoOpensThePlayerOnItsPage() {
        feed = feedOf(
            """{"type":"recommended-videos","headline":"Videos for you","description":null,"articles":null,
                "videos":[{"id":"v1","name":"Rivers of gold","duration":89000,"thumbnail":null},
                {"id":"v2","name":"Harbour at dawn","duration":60000,"thumbnail":null}]}""",
        )
        val activity = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        assertTrue(waitFor { "Feed" in screenTexts(view) })
        assertTrue(clickLabel(view, "Feed"))
        assertTrue(screenTexts(view).toString(), waitFor { "Harbour at dawn" in screenTexts(view) })
        assertTrue(clickLabel(view, "Harbour at dawn"))
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        fun pager() = host.childFragmentManager.fragments.lastOrNull()?.childFragmentManager?.fragments
            ?.firstOrNull()?.view?.findViewById<ViewPager2>(R.id.pager)
        assertTrue(waitFor { pager()?.adapter?.itemCount == 2 })
        assertEquals(1, pager()?.currentItem)
    }

    /**
     * The job title sheet's save row sends the picked title to the enterprise service, and the
     * sheet closes once it is saved; when the service refuses it, the sheet stays on the picker.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun theSaveRowSendsTheTitleAndClosesTheSheet() {
        feed = feedOf(section("add-job-title", "Popular in your role", description = "Add your job title"))
        val view = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph).window.decorView
        assertTrue(waitFor { "Feed" in screenTexts(view) })
        assertTrue(clickLabel(view, "Feed"))
        assertTrue(waitFor { "Add job title" in screenTexts(view) })

        fun sheetTexts() = windowSemanticsNodes().flatMap(::textsUnder)
        // Refused first: the picker stays.
        saveStatus = 500
        assertTrue(clickLabel(view, "Add job title"))
        assertTrue(waitFor { "Software Engineer" in sheetTexts() })
        assertTrue(clickInWindows("Software Engineer"))
        assertTrue(waitFor { "Save" in sheetTexts() })
        assertTrue(clickInWindows("Save"))
        assertTrue(waitFor { savedBodies.size == 1 })
        idleMain(4, 250)
        assertTrue(sheetTexts().toString(), "Software Engineer" in sheetTexts())

        // Saved: the sheet closes.
        saveStatus = 204
        assertTrue(waitFor { clickInWindows("Save") })
        assertTrue(waitFor { savedBodies.size == 2 })
        assertTrue(savedBodies.last(), "Software Engineer" in savedBodies.last())
        assertTrue(sheetTexts().toString(), waitFor { "Software Engineer" !in sheetTexts() })
    }

    /**
     * With the downloads tab on (the remote flag) and signed out, the downloads tab's Get started button sends ForYouDownloadsEffect.ShowGetStarted:
     * the get-started sheet opens, and its create-account button closes it for the sign-in web view.
     */
    @Test
    fun theDownloadsGetStartedSheetLeadsToSignIn() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.FOR_YOU_DOWNLOADS_ENABLED
            }
        }
        val activity = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        assertTrue(waitFor { "Downloads" in screenTexts(view) })
        assertTrue(clickLabel(view, "Downloads"))
        assertTrue(screenTexts(view).toString(), waitFor { "Get started" in screenTexts(view) })
        assertTrue(clickLabel(view, "Get started"))
        fun sheetTexts() = windowSemanticsNodes().flatMap(::textsUnder)
        assertTrue(sheetTexts().toString(), waitFor { "Download to read and listen offline" in sheetTexts() })
        assertTrue(waitFor { clickInWindows("Create a free account") })
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(waitFor { host.navController.currentDestination?.id == R.id.navigationAuthWebViewScreen })
        assertEquals(true, host.navController.currentBackStackEntry?.arguments?.getBoolean("create_account"))
    }

    /**
     * With the newsletters tab on (the remote flag) and signed out, the newsletters tab shows its
     * empty state (its art a vector placeholder: a shape drawable stopped the tab's composition);
     * Get started opens the cross-entitlement sheet, whose create-account button opens sign-in.
     */
    @Test
    fun theNewslettersTabOffersAnAccountToASignedOutReader() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.FOR_YOU_NEWSLETTERS_ENABLED
            }
        }
        val activity = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        assertTrue(waitFor { "Newsletters" in screenTexts(view) })
        assertTrue(clickLabel(view, "Newsletters"))
        assertTrue(screenTexts(view).toString(), waitFor { "Your newsletters" in screenTexts(view) })
        assertTrue(clickLabel(view, "Get started"))
        fun sheetTexts() = windowSemanticsNodes().flatMap(::textsUnder)
        assertTrue(sheetTexts().toString(), waitFor { "Get our newsletters" in sheetTexts() })
        assertTrue(waitFor { clickInWindows("Create a free account") })
        // Sign-in opens on account creation (offline, it hands on at once to the token exchange's error).
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        fun signIn() = runCatching { host.navController.getBackStackEntry(R.id.navigationAuthWebViewScreen) }.getOrNull()
        assertTrue(waitFor { signIn() != null })
        assertEquals(true, signIn()?.arguments?.getBoolean("create_account"))
    }

    /**
     * A signed-in reader's newsletters tab (the remote flag on) loads the newsletters page in its
     * web view; offline it shows the no-internet error, whose retry, once online, loads the page;
     * a page that fails to load shows the generic error.
     */
    @Test
    fun aSignedInReadersNewslettersTabShowsItsErrors() {
        val app = RuntimeEnvironment.getApplication()
        val graph = ViewModelGraph.of(app)!!
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.FOR_YOU_NEWSLETTERS_ENABLED
            }
        }
        (graph.get<AccountSource>() as SessionAccountSource).signIn(
            Account("a1", "subscriber", "c1", null, "b2c", "reader@example.com", true, Long.MAX_VALUE,
                null, null, null, null, null, null, null, refreshToken = "r", idToken = "i")
        )
        val activity = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        assertTrue(waitFor { "Newsletters" in screenTexts(view) })
        assertTrue(clickLabel(view, "Newsletters"))
        val offline = activity.getString(R.string.web_view_error_offline_body)
        assertTrue(screenTexts(view).toString(), waitFor { offline in screenTexts(view) })

        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        assertTrue(clickLabel(view, activity.getString(R.string.error_component_action)))
        fun webViewIn(v: android.view.View): android.webkit.WebView? = when (v) {
            is android.webkit.WebView -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webViewIn(v.getChildAt(it)) }
            else -> null
        }
        val webView = webViewIn(view)!!
        val shadow = org.robolectric.Shadows.shadowOf(webView)
        assertTrue(waitFor { shadow.lastLoadedUrl?.endsWith("/newsletters?app=core,focused") == true })
        assertTrue(waitFor { offline !in screenTexts(view) })

        val page = android.net.Uri.parse(shadow.lastLoadedUrl)
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = page
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
            override fun getDescription(): CharSequence = "refused"
        }
        shadow.webViewClient.onReceivedError(webView, request, error)
        val failed = activity.getString(R.string.web_view_error_system_body)
        assertTrue(screenTexts(view).toString(), waitFor { failed in screenTexts(view) })
    }

    /**
     * The topics tab's picker: a topic picked and Get started, when the follow service refuses a
     * reader who is not signed in, opens the sign-in-to-follow sheet, whose button opens sign-in.
     */
    @Test
    fun aRefusedTopicFollowOffersSignIn() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val activity = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        assertTrue(screenTexts(view).toString(), waitFor { "Climate" in screenTexts(view) })
        assertTrue(clickLabel(view, "Climate"))
        assertTrue(waitFor { "Get started" in screenTexts(view) })
        assertTrue(clickLabel(view, "Get started"))
        fun sheetTexts() = windowSemanticsNodes().flatMap(::textsUnder)
        assertTrue(sheetTexts().toString(), waitFor { activity.getString(R.string.follow_topic_cross_title) in sheetTexts() })
        assertTrue(waitFor { clickInWindows(activity.getString(R.string.follow_topic_cross_cta)) })
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(waitFor { runCatching { host.navController.getBackStackEntry(R.id.navigationAuthWebViewScreen) }.isSuccess })
    }

    /**
     * The feed goes through the feed repository's rules before it is stored and shown: for a core
     * reader, most popular keeps its first five articles, and a top episode (sent without a
     * subscription selector) is dropped.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun mostPopularKeepsFiveAndTopEpisodesNeedASelector() {
        feed = feedOf(
            section("most-popular", "Most popular", *Array(7) { article("p$it", "Popular $it") }),
            section("top-listen", "Top listen", episode("t1", "Top pick")),
        )
        val view = openFeed()
        assertTrue(screenTexts(view).toString(), waitFor { "Most popular" in screenTexts(view) })
        val texts = screenTexts(view)
        for (i in 0 until 5) assertTrue("Popular $i: $texts", "Popular $i" in texts)
        assertFalse(texts.toString(), "Popular 5" in texts || "Popular 6" in texts)
        assertFalse(texts.toString(), "Top listen" in texts || "Top pick" in texts)
        assertEquals(null, feedHeaders.last())
    }

    /**
     * A Play reader (the debug screen's subscription override) with the Play feed flag on: the
     * request carries the Play selector, most popular keeps only its podcast articles, and the
     * top episode stays.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun onPlayMostPopularKeepsPodcastsAndTheTopEpisodeStays() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        SubscriptionTypeOverride(graph.get<SharedPrefsHelper>()).setSubscriptionTypeOverride(FeedPlatform.B2C_PLAY)
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.FOR_YOU_FEED_FOR_PLAY_ENABLED
            }
        }
        feed = feedOf(
            section("most-popular", "Most popular", article("m1", "Plain one"), episode("e1", "Episode one")),
            section("top-listen", "Top listen", episode("t1", "Top pick")),
        )
        val view = openFeed()
        assertTrue(screenTexts(view).toString(), waitFor { "Episode one" in screenTexts(view) })
        val texts = screenTexts(view)
        assertFalse(texts.toString(), "Plain one" in texts)
        assertTrue(texts.toString(), "Top pick" in texts)
        assertEquals("B2C_PLAY", feedHeaders.last())
    }

    /** When the feed can't be loaded, the feed stored by the last load still shows. */
    @Test
    fun aFailedLoadShowsTheStoredFeed() {
        val first = openFeed()
        assertTrue(screenTexts(first).toString(), waitFor { "Markets rally" in screenTexts(first) })

        feedStatus = 500
        val requests = feedHeaders.size
        val view = openFeed()
        assertTrue(waitFor { feedHeaders.size > requests })
        assertTrue(screenTexts(view).toString(), waitFor { "Markets rally" in screenTexts(view) })
    }

    /** For You as the bottom bar opens it, on its feed tab. */
    private fun openFeed(): android.view.View {
        val view = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph).window.decorView
        assertTrue(waitFor { "Feed" in screenTexts(view) })
        assertTrue(clickLabel(view, "Feed"))
        return view
    }

    /** Clicks the innermost clickable node of any window that holds [label]. */
    private fun clickInWindows(label: String): Boolean {
        fun holds(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any(::holds)
        val node = windowSemanticsNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) } ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }


    /** Runs the main looper until [found] (at most 8 s of real time). */
    private fun waitFor(found: () -> Boolean): Boolean {
        repeat(80) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }

    @Before
    fun servedFeed() {
        feed = FEED
        feedStatus = 200
        feedHeaders.clear()
        saveStatus = 204
        savedBodies.clear()
    }

    companion object {
        private val server = MockWebServer()

        /** The feed the server answers with. */
        @Volatile private var feed = ""
        @Volatile private var feedStatus = 200

        /** The subscription-type header of each feed request (null when not sent). */
        private val feedHeaders = java.util.concurrent.CopyOnWriteArrayList<String?>()

        /** The enterprise service's answer to a job title save, and the bodies it was sent. */
        @Volatile private var saveStatus = 204
        private val savedBodies = java.util.concurrent.CopyOnWriteArrayList<String>()

        private fun article(id: String, headline: String) = """{"id":"/content/$id","teg_id":"$id","url":"https://example.com/$id","headline":"$headline","fly_title":"News"}"""

        private fun episode(id: String, headline: String) =
            """{"id":"/content/$id","teg_id":"$id","url":"https://example.com/$id","headline":"$headline","fly_title":"Podcast","podcast":{"id":"pod-$id"}}"""

        private fun section(type: String, headline: String, vararg articles: String, description: String? = null) =
            """{"type":"$type","headline":"$headline","description":${description?.let { "\"$it\"" }},"articles":[${articles.joinToString(",")}]}"""

        private fun feedOf(vararg sections: String) = """{"data":{"components":[${sections.joinToString(",")}],"org_name":null}}"""

        private const val FEED = """{"data":{"components":[
            {"type":"recommended","headline":"Picked for you","description":null,"articles":[
                {"id":"/content/a1","teg_id":"a1","url":"https://example.com/a1","headline":"Markets rally",
                 "print_headline":null,"rubric":null,"fly_title":"Finance","fly_title_suffix":null,"identity":null,
                 "podcast":null,"date_published":null,"date_modified":null,"date_first_published":null,
                 "date_revised":null,"image":null,"teaser_image":null,"lead_component":null,
                 "estimated_read_time":null,"byline":null,"dateline":null,"brand":null,"content_identity":null,
                 "narration":null,"section":null,"user_metadata":null,"tags":null,"word_count":null,
                 "recommender_metadata":null}]}],
            "org_name":null}}"""

        private fun video(id: String, name: String) = """{"data": {"id": "$id", "key": "k-$id", "name": "$name",
            "description": "", "duration": 60000, "poster": null, "thumbnail": null,
            "sources": [{"src": "${server.url("/hls/$id/master.m3u8")}", "codecs": null, "type": null,
              "ext_x_version": null, "profiles": null, "dvr": null}],
            "tags": null, "manifest_url_ttl": 3600, "is_live": false, "content_type": "VOD",
            "published_at": null, "url": "/videos/$id", "chapters": null}}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                    "/eco/user/all/bff/api/v1/feed" -> {
                        feedHeaders += request.getHeader("X-Subscription-Type")
                        MockResponse().setResponseCode(feedStatus).setBody(feed)
                    }
                    "/eco/user/all/bff/api/v1/topics/my" -> MockResponse().setBody("""{"data":[],"meta":null}""")
                    "/eco/user/all/bff/api/v1/topics/all" -> MockResponse().setBody(
                        """{"data":{"editors_pick":{"id":"ep","name":"Editor's picks","slug":"picks","tags":[{"id":"t1","name":"Climate","slug":"climate"}]},
                        "following":{"id":"f","name":"Following","slug":"following","tags":[]},"all_topics":[]},"meta":null}""",
                    )
                    "/eco/user/all/follow/api/v1/items/bulk-action" -> MockResponse().setResponseCode(401)
                    "/eco/user/all/enterprise/v1/salesforce/job-titles" -> MockResponse().setBody("""{"data":[{"label":"Software Engineer"}]}""")
                    "/eco/user/all/enterprise/v1/public/job-title" -> {
                        savedBodies += request.body.readUtf8()
                        MockResponse().setResponseCode(saveStatus)
                    }
                    "/playback/videos/v1" -> MockResponse().setBody(video("v1", "Rivers of gold"))
                    "/playback/videos/v2" -> MockResponse().setBody(video("v2", "Harbour at dawn"))
                    else -> MockResponse().setResponseCode(404)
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
