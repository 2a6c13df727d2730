package com.priraro.liskov.feature.weekly

import org.junit.Rule
import testsupport.PlayerSessionServiceRule
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.priraro.lamarr.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import app.download4.DownloadRequestEntity
import app.media5.AppDownloadQueueDao
import app.task2.DownloadState
import app.task2.EditionType
import app.weekly.DownloadSheet
import app.dialog.AlertDialog
import app.dialog.AlertDialogManager
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import com.priraro.liskov.core.database.AppDatabase
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.weekly.WeeklyViewModel
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import androidx.viewpager2.widget.ViewPager2
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import com.priraro.liskov.feature.article_detail.ImageViewerFragment
import com.priraro.liskov.feature.queue.BuildQueueFragment
import playerusecase.QueueStore
import com.priraro.liskov.core.model.article.SymeZaData
import org.junit.Assert.assertEquals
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
import testsupport.AppGraphActivity
import testsupport.accountServerAnswer
import testsupport.signIn
import testsupport.signOut
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.windowSemanticsNodes

/**
 * The weekly tab, opened on the main screen's tab graph as its bottom bar does: the view model
 * loads the latest edition (FindLatestEditionId, then FindEdition under the tegId it names) and
 * the screen shows the edition's cover with its headline, and its sections as tabs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeeklyFragmentTest {
    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()


    @Test
    fun showsTheLatestEditionsSectionsAndHeadline() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        val activity = launchInAppGraph(R.id.navigationWeekly, graphId = R.navigation.main_nav_graph)
        // The edition comes from the server: poll until its section shows (or 10 s).
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if ("Leaders" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("weekly: texts $texts")
        assertTrue(operations.toString(), operations.containsAll(listOf("FindLatestEditionId", "FindEdition")))
        assertTrue(texts.containsAll(listOf("The world this week", "Dec 12th 2026", "Leaders", "Politics")))
    }

    /** A tapped article of the edition opens in the article screen (a tall screen shows the section's articles). */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun aTappedArticleOpensTheArticleScreen() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        val activity = launchInAppGraph(R.id.navigationWeekly, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if ("A week of elections" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("weekly article: texts $texts")
        assertTrue(clickLabel(activity.window.decorView, "A week of elections"))
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationArticleDetail) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, host.navController.currentDestination?.id)
        val opened = host.navController.currentBackStackEntry!!.arguments!!.get("param_article_load_data") as SymeZaData
        assertEquals("a1", opened.articleId)
    }

    /**
     * An article of the edition opens in the article pager over the edition's articles, with a
     * weekly ad page between each two (ads_weekly_interstitials_enabled is on when the config
     * doesn't say); the ad page, which no ad fills, moves on to the next article.
     */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun anArticleOpensInThePagerWithAWeeklyAdPageThatSwipesOnUnfilled() {
        try {
            val (activity, screen) = openA1OfTwo()
            assertEquals(listOf("a1", "ad-placeholder", "a2"), screen.viewModel.articles.map { it.articleId })

            // The ad page asks for its ad once it has loaded the article before it.
            val adPage = { screen.childFragmentManager.findFragmentByTag("f1")?.let { ViewModelProvider(it)[ArticleDetailItemViewModel::class.java] } }
            pollTexts(activity) { adPage()?.articleDetail != null }
            val pager = screen.binding!!.pager as ViewPager2
            pager.currentItem = 1
            val texts = pollTexts(activity) { pager.currentItem == 2 && "Headline of a2" in it }
            assertTrue(texts.toString(), pager.currentItem == 2 && "Headline of a2" in texts)
        } finally {
            edition = EDITION
        }
    }

    /** With weekly interstitials off in the remote config, the pager holds the edition's articles alone. */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun withWeeklyInterstitialsOffThePagerHasNoAdPages() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key != RemoteConfigKey.ADS_WEEKLY_INTERSTITIALS_ARTICLE_CONFIG && default
            }
        }
        try {
            assertEquals(listOf("a1", "a2"), openA1OfTwo().second.viewModel.articles.map { it.articleId })
        } finally {
            edition = EDITION
        }
    }

    /**
     * The edition's article pages are the weekly edition's collection type (MiveViaCollection):
     * their article view names the edition as its bundle, and the edition's table of contents
     * (its sections' cards) shows under the body.
     */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun theEditionsArticlePagesShowItsContentsAndNameItAsTheirBundle() {
        try {
            val (activity, screen) = openA1OfTwo()
            val page = { screen.childFragmentManager.findFragmentByTag("f0")?.let { ViewModelProvider(it)[ArticleDetailItemViewModel::class.java] } }
            pollTexts(activity) { page()?.articleDetail != null }
            val view = page()!!.buildArticleAnalytics(page()!!.articleDetail!!)
            val editionId = screen.requireArguments().getString("param_collection_id")
            assertTrue(editionId, !editionId.isNullOrEmpty())
            assertEquals(listOf("MiveViaCollection", editionId), listOf(view.collectionType, view.bundleId))
            val texts = pollTexts(activity) { "Table of contents" in it && "Cities on the move" in it }
            assertTrue(texts.toString(), "Table of contents" in texts && "Cities on the move" in texts)
        } finally {
            edition = EDITION
        }
    }

    /** A tapped entry of the table of contents under a1 moves the article screen's pager to its article (a2). */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun aTappedContentsEntryMovesThePagerToItsArticle() {
        try {
            val (activity, screen) = openA1OfTwo()
            pollTexts(activity) { "Cities on the move" in it }
            assertTrue(clickLabel(activity.window.decorView, "Cities on the move"))
            val pager = screen.binding!!.pager as ViewPager2
            val texts = pollTexts(activity) { pager.currentItem == 2 && "Headline of a2" in it }
            assertTrue(texts.toString(), pager.currentItem == 2 && "Headline of a2" in texts)
        } finally {
            edition = EDITION
        }
    }

    /** The weekly tab over an edition of two articles (a1, a2), with a1 tapped and shown in the article screen. */
    private fun openA1OfTwo(): Pair<AppGraphActivity, ArticleDetailFragment> {
        edition = EDITION.replace("\"fileHash\":null}}]", "\"fileHash\":null}}," + """{"__typename":"Article","id":"a2","tegId":"a2",
            "url":"/a2","headline":"Cities on the move","flyTitle":null,"section":{"tegId":"s1","name":"Leaders"},"narration":null}]""")
        val activity = openOnline()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        pollTexts(activity) { "A week of elections" in it }
        assertTrue(clickLabel(activity.window.decorView, "A week of elections"))
        pollTexts(activity) { "Headline of a1" in it }
        return activity to host.childFragmentManager.fragments.first { it is ArticleDetailFragment } as ArticleDetailFragment
    }

    /** The top bar's browse tap opens the editions list, with the weekly editions that the server finds. */
    @Test
    fun theBrowseTapOpensTheEditionsList() {
        val activity = openOnline()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, "Browse editions"))
        val texts = pollTexts(activity) { "A world in flux" in it }
        println("weekly editions: texts $texts")
        assertEquals(R.id.browseEditionsFragment, host.navController.currentDestination?.id)
        assertTrue(texts.containsAll(listOf("Editions", "A world in flux", "Dec 5th 2026", "Old friends")))
        assertTrue(operations.contains("SearchEditions"))
    }

    /** An edition picked in the list closes it, and the weekly tab loads that edition (by its tegId). */
    @Test
    fun anEditionPickedInTheListOpensInTheWeeklyTab() {
        val activity = openOnline()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, "Browse editions"))
        pollTexts(activity) { "A world in flux" in it }
        assertTrue(clickLabel(activity.window.decorView, "A world in flux"))
        val texts = pollTexts(activity) { "Dec 5th 2026" in it && "Leaders" in it }
        assertEquals(R.id.navigationWeekly, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), texts.containsAll(listOf("A world in flux", "Dec 5th 2026")))
    }

    /** With the cover viewer on in the remote config, a tap on the cover opens it in the image viewer. */
    @Test
    fun theCoverOpensInTheImageViewer() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.EDITION_COVER_IMAGE_VIEWER_ENABLED
            }
        }
        val activity = openOnline()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val weekly = host.childFragmentManager.fragments.first { it is WeeklyFragment }
        ViewModelProvider(weekly, weekly.defaultViewModelProviderFactory)[WeeklyViewModel::class.java].onCoverClick()
        for (attempt in 0 until 50) {
            if (host.childFragmentManager.fragments.any { it is ImageViewerFragment && it.view != null }) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationImageViewer, host.navController.currentDestination?.id)
        assertEquals("https://images.test/c.png", host.navController.currentBackStackEntry!!.arguments!!.getString("image_url"))
        assertTrue(host.childFragmentManager.fragments.any { it is ImageViewerFragment && it.view != null })
    }

    /**
     * With PDF downloads on and the edition's PDF on the device, the cover's download row (one
     * part downloaded: "Manage") opens the download options sheet, and its "View PDF" row opens the
     * PDF in the viewer.
     */
    @Test
    fun theCoversDownloadRowOpensTheOptionsAndItsPdfRowTheViewer() {
        val app = RuntimeEnvironment.getApplication()
        ViewModelGraph.of(app)!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.EPAPER_PDF_DOWNLOAD_ENABLED
            }
        }
        ViewModelGraph.of(app)!!.get<AppDownloadQueueDao>()
            .insertRequest(DownloadRequestEntity("2026_12_12_NA", EditionType.EDITION_PDF, DownloadState.COMPLETED, null, "weekly", null, null, 0, 0))
        val activity = openOnline()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val weekly = host.childFragmentManager.fragments.first { it is WeeklyFragment }
        val viewModel = ViewModelProvider(weekly, weekly.defaultViewModelProviderFactory)[WeeklyViewModel::class.java]
        pollTexts(activity) { tagged("manual-download-row") != null && tagged("download-pdf-button") != null }

        tagged("manual-download-row")!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (attempt in 0 until 50) {
            if (tagged("download-options-sheet") != null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(tagged("download-options-sheet") != null)
        assertEquals(DownloadSheet.Empty, viewModel.state.value.downloadSheet)
        viewModel.dismissDownloadOptions()
        idleMain(2, 100)

        tagged("download-pdf-button")!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.pdfViewer) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.pdfViewer, host.navController.currentDestination?.id)
        assertEquals("2026_12_12_NA", host.navController.currentBackStackEntry!!.arguments!!.getString("pdfContentId"))
    }

    /** With the edition and its PDF both on the device, the download row's "Delete" asks to delete both. */
    @Test
    fun theCoversDeleteOfADownloadedEditionAsksToDeleteBothParts() {
        val app = RuntimeEnvironment.getApplication()
        ViewModelGraph.of(app)!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.EPAPER_PDF_DOWNLOAD_ENABLED
            }
        }
        val queue = ViewModelGraph.of(app)!!.get<AppDownloadQueueDao>()
        queue.insertRequest(DownloadRequestEntity("t7", EditionType.EDITION_ZIP, DownloadState.COMPLETED, null, "weekly", null, null, 0, 0))
        queue.insertRequest(DownloadRequestEntity("2026_12_12_NA", EditionType.EDITION_PDF, DownloadState.COMPLETED, null, "weekly", null, null, 0, 0))
        val activity = openOnline()
        // The row offers "Delete" once both parts' states have come from the queue.
        pollTexts(activity) { texts -> texts.any { it.startsWith("Edition downloaded") } }
        val dialogs = ViewModelGraph.of(app)!!.get<AlertDialogManager>()

        tagged("manual-download-row")!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (attempt in 0 until 30) {
            if (dialogs.dialogState.replayCache.firstOrNull() != null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals("delete-edition-and-pdf-alert", (dialogs.dialogState.replayCache.single() as AlertDialog).testTag)
    }

    /** The node on screen (any window) tagged [tag]. */
    private fun tagged(tag: String) =
        windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * The build-queue effect opens the queue on the edition's narrated articles; the one picked is
     * queued in the player and played when the queue is built.
     */
    @Test
    fun theBuildQueueListsTheEditionsNarratedArticlesAndQueuesThePickedOne() {
        val activity = openOnline(signedIn = true)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val weekly = host.childFragmentManager.fragments.first { it is WeeklyFragment }
        ViewModelProvider(weekly, weekly.defaultViewModelProviderFactory)[WeeklyViewModel::class.java].onBuildAudioQueue()
        var texts = pollTexts(activity) { "A week of elections" in it && "Add to queue" in it }
        println("build queue: texts $texts")
        assertEquals(R.id.buildQueueFragment, host.navController.currentDestination?.id)
        assertEquals("e7", host.navController.currentBackStackEntry!!.arguments!!.getString("key-current-edition-id"))
        assertTrue(host.childFragmentManager.fragments.any { it is BuildQueueFragment && it.view != null })
        assertTrue(texts.toString(), texts.containsAll(listOf("Build your audio queue", "Select all", "Leaders", "A week of elections", "7:05", "0 selected")))

        assertTrue(clickLabel(activity.window.decorView, "A week of elections"))
        texts = pollTexts(activity) { "1 selected" in it }
        assertTrue(texts.toString(), "1 selected" in texts)
        // The picked row is ticked, and so are its section (all of its tracks) and select-all (every track).
        for (attempt in 0 until 50) {
            if (ticked("build-audio-queue-article-track-checkbox-a1") == ToggleableState.On) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(ToggleableState.On, ticked("build-audio-queue-article-track-checkbox-a1"))
        assertEquals(ToggleableState.On, ticked("build-audio-queue-article-section-checkbox-s1"))
        assertEquals(ToggleableState.On, ticked("build-audio-queue-article-track-checkbox-select-all"))
        assertTrue(clickLabel(activity.window.decorView, "Add to queue"))
        val queueStore = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<QueueStore>()
        for (attempt in 0 until 50) {
            if (queueStore.queue.value.activeTrack != null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(listOf("a1"), queueStore.queue.value.tracks.map { it.id })
        assertEquals("https://audio.test/a1.mp3", queueStore.queue.value.activeTrack?.url)
        assertEquals(425_000L, queueStore.queue.value.activeTrack?.durationMs)
    }

    /** An article in the listening history (the app database's listened_status) shows its listened tick, not its length. */
    @Test
    fun theBuildQueueTicksAnArticleAlreadyListenedTo() {
        val app = RuntimeEnvironment.getApplication()
        ViewModelGraph.of(app)!!.get<AppDatabase>().openHelper.writableDatabase
            .execSQL("INSERT INTO listened_status (id, lastUpdatedAt, url) VALUES (?, ?, ?)", arrayOf<Any?>("a1", 1L, null))
        val activity = openOnline(signedIn = true)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val weekly = host.childFragmentManager.fragments.first { it is WeeklyFragment }
        ViewModelProvider(weekly, weekly.defaultViewModelProviderFactory)[WeeklyViewModel::class.java].onBuildAudioQueue()
        val texts = pollTexts(activity) { "A week of elections" in it }
        val listened = app.getString(R.string.read_listened_ticks_description)
        assertTrue(windowSemanticsNodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(listened) == true })
        assertTrue(texts.toString(), "A week of elections" in texts && "7:05" !in texts)
    }

    @After
    fun signOutReader() = signOut()

    /** The toggle state of the checkbox tagged [tag] on screen. */
    private fun ticked(tag: String): ToggleableState? =
        windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?.config?.getOrNull(SemanticsProperties.ToggleableState)

    /**
     * The weekly tab on the main screen's tab graph, online, once its edition shows; a digital
     * subscriber (the edition's audio queue is behind the audio paywall) signs in first.
     */
    private fun openOnline(signedIn: Boolean = false): AppGraphActivity {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        if (signedIn) assertTrue(signIn())
        val activity = launchInAppGraph(R.id.navigationWeekly, graphId = R.navigation.main_nav_graph)
        pollTexts(activity) { "Leaders" in it }
        return activity
    }

    /** The texts on screen, polled in real time until [done] holds (or 10 s). */
    private fun pollTexts(activity: android.app.Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (done(texts)) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        return texts
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()
        @Volatile private var edition = EDITION

        private const val LATEST = """{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}"""
        private const val EDITION = """{"data":{"findEdition":{"__typename":"Edition","id":"e7","tegId":"t7",
            "headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z","editionType":"WEEKLY",
            "issueDate":"2026-12-12","rubric":null,"region":null,
            "cover":{"__typename":"ImageComponent","sourceId":null,"url":"https://images.test/c.png","altText":null,
              "type":"IMAGE","dateModified":null,"width":null,"height":null,"credit":null},"squareCover":null,
            "sections":[
              {"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[
                {"__typename":"Article","id":"a1","tegId":"a1","url":"/a1","headline":"A week of elections",
                 "flyTitle":"Democracy","section":{"tegId":"s1","name":"Leaders"},
                 "narration":{"__typename":"Narration","album":null,"bitrate":null,"duration":425,"filename":null,"id":"n1",
                   "provider":null,"url":"https://audio.test/a1.mp3","isAiGenerated":false,"fileHash":null}}]},
              {"id":"s2","tegId":"s2","name":"Politics","layoutType":"DEFAULT","articles":[]}]}}}"""

        private const val EDITIONS = """{"data":{"searchEditions":{"edges":[
            {"node":{"id":"e6","tegId":"t6","editionType":"WEEKLY","region":null,"issueDate":"2026-12-05","headline":"A world in flux",
              "flyTitle":null,"rubric":null,"datePublished":"2026-12-05T00:00:00Z","cover":null}},
            {"node":{"id":"e5","tegId":"t5","editionType":"WEEKLY","region":null,"issueDate":"2026-11-28","headline":"Old friends",
              "flyTitle":null,"rubric":null,"datePublished":"2026-11-28T00:00:00Z","cover":null}}]}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    val name = url.queryParameter("operationName").orEmpty()
                    if (name.isNotEmpty()) operations += name
                    return accountServerAnswer(request) ?: when {
                        name == "FindLatestEditionId" -> MockResponse().setBody(LATEST)
                        name == "FindEdition" && url.queryParameter("variables").orEmpty().contains("\"tegId\":\"t7\"") ||
                            name == "FindEdition" && url.queryParameter("variables").orEmpty().contains("\"tegId\":\"e7\"") ->
                            MockResponse().setBody(edition)
                        name == "FindEdition" && url.queryParameter("variables").orEmpty().contains("\"tegId\":\"t6\"") ->
                            MockResponse().setBody(EDITION.replace("t7", "t6").replace("The world this week", "A world in flux").replace("2026-12-12", "2026-12-05"))
                        name == "SearchEditions" && url.queryParameter("variables").orEmpty().contains("\"pageNumber\":1") ->
                            MockResponse().setBody(EDITIONS)
                        name == "SearchEditions" -> MockResponse().setBody("""{"data":{"searchEditions":{"edges":[]}}}""")
                        name == "ArticlesQuery" -> MockResponse().setBody(Regex("\"tegIds\":\\[\"([^\"]*)\"").find(url.queryParameter("variables").orEmpty())!!.groupValues[1].let {
                            """{"data":{"findArticles":[{"__typename":"Article","id":"$it","tegId":"$it","headline":"Headline of $it",
                            "section":{"tegId":"s1","name":"Leaders"},"body":[{"__typename":"ParagraphComponent","type":"PARAGRAPH","text":"Text of $it.","textJson":null}]}]}}"""
                        })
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
