package com.priraro.liskov.feature.topic

import app.environment.AppEnvironment
import ads.slot.AdSlotController
import app.article.state.TopicViewModel
import app.article.state.TopicViewModelFactory
import app.video2.AdComponent
import model.AdSlotState
import com.priraro.liskov.feature.for_you.ForYouTopicsFragment
import androidx.lifecycle.ViewModelProvider
import app.foryou2.ForYouViewModel
import app.foryou2.Success
import app.identity.YourTopicsUICollection
import kotlinx.coroutines.Dispatchers
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.sync.worker.TopicPrefetchWorker
import account.model.Account
import app.di2.ViewModelGraph
import app.settings.AccountSource
import app.settings.SessionAccountSource
import app.dialog.AlertDialog
import app.dialog.AlertDialogManager
import app.dialog.ErrorDialog
import app.dialog.TwoHorizontalButtonsDialog
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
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
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import testsupport.useOwnWorkManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A topic opened as a topic link opens it (the main graph's topic page, by the topic's slug): the
 * page loads the topic (FindTag) and its articles (FindTagArticles, by the topic's id) from the
 * server, and shows the topic's name, its introduction and an article's headline. A topic that the
 * server fails to give shows the topic's error, whose action loads it again. Following the topic
 * (its follow control, which the remote config turns on) follows it at the follow service and
 * shows it followed with a snackbar, whose action opens For You's topics; a follow that the service
 * refuses shows the follow error dialog. The page's topic prefetch keeps the topic and its first articles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopicFragmentTest {

    @Test
    fun aTopicShowsItsNameAndItsArticles() {
        val activity = launchInAppGraph(R.id.navigationTopic, bundleOf("content_slug" to "economy"), R.navigation.main_nav_graph)

        // The topic and its articles come from the server: wait for the headline.
        val texts = waitFor(activity) { "Prices fall again" in it }
        println("topic: texts $texts, operations $operations")
        assertTrue(texts.toString(), "Economy" in texts)
        assertTrue(texts.toString(), "Prices fall again" in texts)
        assertTrue(texts.toString(), "Money matters." in texts)
        assertTrue(operations.toString(), operations.containsAll(listOf("FindTag", "FindTagArticles")))
    }

    @Test
    fun aTopicThatFailedToLoadLoadsOnRetry() {
        val activity = launchInAppGraph(R.id.navigationTopic, bundleOf("content_slug" to "markets"), R.navigation.main_nav_graph)
        val error = "Something went wrong while loading this topic."
        var texts = waitFor(activity) { error in it }
        assertTrue(texts.toString(), error in texts)

        // The error's action loads the topic again, which the server now gives.
        assertTrue(clickLabel(activity.window.decorView, "Try again"))
        texts = waitFor(activity) { "Prices fall again" in it }
        assertTrue(texts.toString(), "Economy" in texts && error !in texts)
    }

    @Test
    fun followingATopicSendsTheFollowAndShowsItFollowed() {
        // A signed-in reader follows (a signed-out one is offered sign-in instead).
        signIn()
        val activity = openWithTheFollowControl()
        assertTrue(descriptions().toString(), clickLabel(activity.window.decorView, "Follow"))

        // The follow goes to the follow service, then the control shows the topic followed.
        var follow: String? = null
        for (attempt in 0 until 100) {
            follow = follows.poll(100, TimeUnit.MILLISECONDS)
            if (follow != null) break
            idleMain(1, 100)
        }
        assertEquals("""{"id":"economy","type":"topic","notification_preferences":{"push":{"enabled":true}}}""", follow)
        for (attempt in 0 until 100) {
            if ("Following" in descriptions()) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(descriptions().toString(), "Following" in descriptions())
        val sheet = activity.getString(R.string.follow_topic_cross_title)
        assertTrue(windowSemanticsNodes().none { sheet in textsUnder(it) })
        // A snackbar says the topic is followed.
        val done = activity.getString(R.string.follow_topic_success)
        assertTrue(waitFor(activity) { done in it }.toString(), done in screenTexts(activity.window.decorView))
    }

    /**
     * The follow snackbar's action ("Your topics") opens For You's topics over the page: the
     * reader's topics, which the topics service now gives with the followed topic.
     */
    @Test
    fun theFollowSnackbarsActionOpensYourTopics() {
        signIn()
        val activity = openWithTheFollowControl()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(descriptions().toString(), clickLabel(activity.window.decorView, "Follow"))
        val action = activity.getString(R.string.follow_topic_snack_bar_action)
        assertTrue(waitFor(activity) { action in it }.toString(), clickLabel(activity.window.decorView, action))
        // The screen on top of the graph, and the reader's topics that it shows.
        val topics = { host.childFragmentManager.primaryNavigationFragment as? ForYouTopicsFragment }
        fun titles() = topics()?.let { ViewModelProvider(it)[ForYouViewModel::class.java].state.value.collectionsState as? Success }
            ?.collections?.map { (it as YourTopicsUICollection).title }
        for (attempt in 0 until 100) {
            if (titles() == listOf("Economy") && "Your topics" in topics()!!.requireView().let(::screenTexts)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.forYouTopicsFragment, host.navController.currentDestination?.id)
        assertEquals(R.id.navigationTopic, host.navController.previousBackStackEntry?.destination?.id)
        assertEquals(listOf("Economy"), titles())
        assertTrue("Your topics" in screenTexts(topics()!!.requireView()))
    }

    /**
     * A follow that the follow service refuses (500) shows the follow error dialog with the
     * service's HTTP error as its code, which its close button closes; the control stays as it was.
     */
    @Test
    fun aRefusedFollowShowsTheFollowError() {
        signIn()
        refuseFollows.set(true)
        try {
            val activity = openWithTheFollowControl()
            assertTrue(descriptions().toString(), clickLabel(activity.window.decorView, "Follow"))
            val dialogs = ViewModelGraph.of(activity.application)!!.get<AlertDialogManager>()
            var dialog: ErrorDialog? = null
            for (attempt in 0 until 100) {
                dialog = dialogs.dialogState.replayCache.lastOrNull() as? ErrorDialog
                if (dialog != null) break
                Thread.sleep(100)
                idleMain(1, 100)
            }
            assertEquals(
                listOf(activity.getString(R.string.error_dialog_title_generic), activity.getString(R.string.follow_topic_error_dialog_message_generic)),
                listOf(dialog?.title, dialog?.text),
            )
            // Its code: the follow service's HTTP status, on the topic page.
            assertEquals("ATOPIC-500", dialog?.displayError?.formatCode())
            idleMain()
            assertTrue(descriptions().toString(), "Follow" in descriptions())
            assertTrue(activity.getString(R.string.follow_topic_success) !in screenTexts(activity.window.decorView))
            // Its close button closes it.
            (dialog!!.alertDialogButton as TwoHorizontalButtonsDialog).onFirstButtonClick()
            for (attempt in 0 until 100) {
                if (dialogs.dialogState.replayCache.lastOrNull() == null) break
                Thread.sleep(100)
                idleMain(1, 100)
            }
            assertEquals(null, dialogs.dialogState.replayCache.lastOrNull())
        } finally {
            refuseFollows.set(false)
        }
    }

    private fun signIn() {
        (ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AccountSource>() as SessionAccountSource).signIn(
            Account("a1", "subscriber", "c1", null, "b2c", "reader@example.com", true, Long.MAX_VALUE,
                null, null, null, null, null, null, null, refreshToken = "r", idToken = "i")
        )
    }

    /** A signed-out reader's follow sends nothing: the sign-in-to-follow sheet opens sign-in. */
    @Test
    fun aSignedOutReadersFollowOffersSignIn() {
        val activity = openWithTheFollowControl()
        assertTrue(descriptions().toString(), clickLabel(activity.window.decorView, "Follow"))
        val cta = activity.getString(R.string.follow_topic_cross_cta)
        val button = { windowSemanticsNodes().lastOrNull { SemanticsActions.OnClick in it.config && cta in textsUnder(it) } }
        waitFor(activity) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        waitFor(activity) { host.navController.currentDestination?.id == R.id.navigationAuthWebViewScreen }
        assertEquals(R.id.navigationAuthWebViewScreen, host.navController.currentDestination?.id)
        assertEquals(null, follows.poll())
    }

    /**
     * With the topic ads on (ads_topics_enabled, the first ad after the first row), the topic's
     * list asks the ad SDK for its first slot: the topic ad manager fetches the page's ad
     * targeting from the ads targeting service, and the slot's controller asks the SDK, whose
     * stand-in fills none, so the slot ends empty and the list reads on.
     */
    @Test
    fun withTopicAdsOnTheListAsksTheAdSdkForItsSlot() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val defaults = DefaultsConfigService()
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by defaults {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key == RemoteConfigKey.ADS_TOPICS_ENABLED || default
                override fun getLong(key: RemoteConfigKey) = if (key == RemoteConfigKey.ADS_SIMPLE_TOPICS_PLACEMENT) 1L else defaults.getLong(key)
            }
        }
        val factory = graph.get<TopicViewModelFactory>()
        var page: TopicViewModel? = null
        graph.single<TopicViewModelFactory> { TopicViewModelFactory { state -> factory.create(state).also { page = it } } }
        adTargeting.clear()
        val activity = launchInAppGraph(R.id.navigationTopic, bundleOf("content_slug" to "economy"), R.navigation.main_nav_graph)

        fun slot() = page?.findAdController(AdComponent.instance, "/economy/1/300x250") as AdSlotController?
        val texts = waitFor(activity) { "Prices fall again" in it && slot()?.state?.value == AdSlotState.Empty }
        assertEquals(AdSlotState.Empty, slot()?.state?.value)
        // The start prewarms other pages' targeting; the slot's request asks for the topic page's.
        assertTrue(adTargeting.toString(), "https://www.publisher.example/" in adTargeting)
        assertTrue(texts.toString(), "Prices fall again" in texts)
    }

    /**
     * A full page of the topic's articles is not its last even when one of its edges holds no
     * article: the list goes on to ask the server for the next page.
     */
    @Test
    fun aFullPageWithAnEdgeWithoutAnArticleStillLoadsTheNextPage() {
        fullFirstPage.set(true)
        try {
            val activity = launchInAppGraph(R.id.navigationTopic, bundleOf("content_slug" to "economy"), R.navigation.main_nav_graph)
            waitFor(activity) { "Prices fall again" in it }
            for (attempt in 0 until 100) {
                if (articlePages.any { "\"pageNumber\":2" in it }) break
                Thread.sleep(100)
                idleMain(1, 100)
            }
            assertTrue(articlePages.toString(), articlePages.any { "\"pageNumber\":2" in it })
        } finally {
            fullFirstPage.set(false)
        }
    }

    /** The topic "economy", online, with the remote config turning its follow control on. */
    private fun openWithTheFollowControl(): testsupport.AppGraphActivity {
        follows.clear()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        ViewModelGraph.of(app)!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) =
                    key == RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED || default
                // A delegated reader would answer from the delegate's own getBoolean.
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
        val activity = launchInAppGraph(R.id.navigationTopic, bundleOf("content_slug" to "economy"), R.navigation.main_nav_graph)
        waitFor(activity) { "Prices fall again" in it }
        return activity
    }

    /**
     * The page asks for its topic's prefetch: the topic prefetch worker, which the graph's
     * WorkerFactory makes, keeps the topic and its first articles in the app database with the
     * time of the prefetch, and hands their ids on to the article prefetch. Within the remote
     * config's update window the topic's prefetch fetches nothing.
     */
    @Test
    fun theTopicPrefetchKeepsTheTopicAndItsFirstArticles() {
        useOwnWorkManager()
        val app = RuntimeEnvironment.getApplication()
        val graph = ViewModelGraph.of(app)!!
        graph.single<RemoteConfigSource> {
            object : RemoteConfigSource by RemoteConfigRepository(Dispatchers.Unconfined, DefaultsConfigService(), DefaultsConfigService(), AppEnvironment.LOCALHOST) {
                override fun getLastUpdateMillis() = TimeUnit.HOURS.toMillis(1)
            }
        }
        launchInAppGraph(R.id.navigationTopic, bundleOf("content_id" to "t1"), R.navigation.main_nav_graph)
        val work = finished { WorkManager.getInstance(app).getWorkInfosByTag("topic-prefetch-collection-worker").get().firstOrNull() }
        assertEquals(work.toString(), WorkInfo.State.SUCCEEDED, work?.state)
        assertEquals(listOf("a1"), work!!.outputData.getStringArray("param-topic-teg-ids")?.toList())

        val db = graph.get<AppDatabase>().openHelper.readableDatabase
        db.query("SELECT name, slug, prefetched_at FROM tags WHERE id = 't1'").use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("Economy", c.getString(0))
            assertEquals("economy", c.getString(1))
            assertTrue(c.getLong(2) > 0L)
        }
        db.query("SELECT article_id FROM tag_articles WHERE tag_id = 't1' ORDER BY `index`").use { c ->
            assertEquals(listOf("a1"), generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList())
        }

        // Prefetched a moment ago: the next prefetch of the topic asks the server nothing.
        val asked = operations.count { it == "FindTag" }
        val again = OneTimeWorkRequest.Builder(TopicPrefetchWorker::class.java).setInputData(workDataOf("param-tag-id" to "t1")).build()
        WorkManager.getInstance(app).enqueue(again)
        val second = finished { WorkManager.getInstance(app).getWorkInfoById(again.id).get() }
        assertEquals(WorkInfo.State.SUCCEEDED, second?.state)
        assertEquals(emptyList<String>(), second!!.outputData.getStringArray("param-topic-teg-ids")?.toList())
        assertEquals(asked, operations.count { it == "FindTag" })
    }

    /**
     * A link of the topic's introduction goes through the app's link resolver: a topic link opens
     * that topic's page over this one, and a link that resolves to no screen (a topic link without
     * its name) opens nothing and shows the link error dialog.
     */
    @Test
    fun anIntroductionLinkOpensItsScreenThroughTheLinkResolver() {
        val activity = launchInAppGraph(R.id.navigationTopic, bundleOf("content_slug" to "world"), R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        waitFor(activity) { texts -> texts.any { "Read about science" in it } }
        fun clickLink(href: String) {
            val link = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .flatMap { it.getLinkAnnotations(0, it.length) }.map { it.item }
                .first { it is LinkAnnotation.Clickable && it.tag == href } as LinkAnnotation.Clickable
            link.linkInteractionListener!!.onClick(link)
        }

        clickLink("com.priraro.lamarr://topic?name=science")
        for (attempt in 0 until 50) {
            if (host.navController.currentBackStackEntry?.arguments?.getString("content_slug") == "science") break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationTopic, host.navController.currentDestination?.id)
        assertEquals("science", host.navController.currentBackStackEntry?.arguments?.getString("content_slug"))
        assertEquals("world", host.navController.previousBackStackEntry?.arguments?.getString("content_slug"))

        host.navController.popBackStack()
        idleMain()
        val dialogs = ViewModelGraph.of(activity.application)!!.get<AlertDialogManager>()
        clickLink("com.priraro.lamarr://topic")
        var dialog: AlertDialog? = null
        for (attempt in 0 until 50) {
            dialog = dialogs.dialogState.replayCache.lastOrNull() as? AlertDialog
            if (dialog?.text == activity.getString(R.string.deep_link_load_content_error_body)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(activity.getString(R.string.deep_link_load_content_error_body), dialog?.text)
        assertEquals("world", host.navController.currentBackStackEntry?.arguments?.getString("content_slug"))
    }

    /** The work that [info] gives once it has finished (or after 10 s). */
    private fun finished(info: () -> WorkInfo?): WorkInfo? {
        var work = info()
        for (attempt in 0 until 100) {
            if (work?.state?.isFinished == true) break
            Thread.sleep(100)
            idleMain(1, 100)
            work = info()
        }
        return work
    }

    /** The descriptions on screen: the follow control is described by its label. */
    private fun descriptions(): List<String> =
        windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** The texts on screen once [done] holds for them (or after 10 s). */
    private fun waitFor(activity: android.app.Activity, done: (List<String>) -> Boolean): List<String> {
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
        private val marketsFailed = java.util.concurrent.atomic.AtomicBoolean(false)
        private val refuseFollows = java.util.concurrent.atomic.AtomicBoolean(false)
        private val fullFirstPage = java.util.concurrent.atomic.AtomicBoolean(false)
        private val articlePages = java.util.concurrent.CopyOnWriteArrayList<String>()
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()
        private val follows = LinkedBlockingQueue<String>()
        private val adTargeting = java.util.concurrent.CopyOnWriteArrayList<String>()

        private const val ARTICLE = """{"__typename":"Article","id":"a1","tegId":"a1","url":"/a1","headline":"Prices fall again","section":{"tegId":"s1","name":"Finance"}}"""
        private const val ARTICLES = """"articles":{"edges":[{"cursor":"c1","node":$ARTICLE}],"pageInfo":{"hasNextPage":false,"hasPreviousPage":false,"endCursor":"c1"}}"""
        private const val RICH_TOPIC = """"url":"/economy","richTopic":{"id":"r1","sourceId":"s","seo":{"description":"d","title":"Economy news"},
            "brand":"NEWS","identity":null,"reverseChron":false,"teaserPrefix":"NONE","components":[],"introduction":[{"__typename":"AnnotatedText","text":"Money matters.","textJson":null}]},"""
        // The topic "world" links to the topic "science" and to a topic link without its name.
        private val LINKED_TOPIC = RICH_TOPIC.replace(
            """"text":"Money matters.","textJson":null""",
            """"text":"Read about science or nothing","textJson":[{"type":"text","value":"Read about "},""" +
                """{"type":"a","value":"science","attributes":[{"name":"href","value":"com.priraro.lamarr://topic?name=science"}]},""" +
                """{"type":"text","value":" or "},{"type":"a","value":"nothing","attributes":[{"name":"href","value":"com.priraro.lamarr://topic"}]}]""",
        )

        // The app's server is read when the graph first makes its clients: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            // The GraphQL client asks by GET: FindTag (by slug) gives the topic, FindTagArticles its articles.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // The follow service takes a followed item.
                    if (request.method == "PUT" && request.path == "/eco/user/all/follow/api/v1/items") {
                        follows.add(request.body.readUtf8())
                        return MockResponse().setResponseCode(if (refuseFollows.get()) 500 else 200)
                    }
                    // The ads targeting service: the page's brand-safety keywords.
                    if (request.path?.substringBefore('?') == "/eco/user/all/bff/api/v1/ads") {
                        adTargeting += request.requestUrl?.queryParameter("url").orEmpty()
                        return MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":{"bsc":["finance"],"abs":null}}""")
                    }
                    // The reader's topics (For You's topics): the topic "economy".
                    if (request.path?.substringBefore('?') == "/eco/user/all/bff/api/v1/topics/my") {
                        return MockResponse().setBody("""{"data":[{"id":"t1","type":"topic","row_type":"TOPIC","name":"Economy","slug":"economy","articles":[]}],
                            "meta":{"item":{"current_total":1,"overall_total":1},"page":{"cursor":null}}}""")
                    }
                    val name = request.requestUrl?.queryParameter("operationName") ?: return MockResponse().setResponseCode(404)
                    operations += name
                    // The first FindTag of the topic "markets" fails on the server.
                    val variables = request.requestUrl?.queryParameter("variables").orEmpty()
                    if (name == "FindTag" && "markets" in variables && marketsFailed.compareAndSet(false, true)) {
                        return MockResponse().setResponseCode(500)
                    }
                    // A full first page of articles (16 edges, the last without its article), then a
                    // second page.
                    if (name == "FindTagArticles" && fullFirstPage.get()) {
                        articlePages += variables
                        val edges = if ("\"pageNumber\":1" in variables) {
                            (1..15).joinToString(",") { """{"cursor":"c$it","node":${ARTICLE.replace("a1", "a$it")}}""" } + """,{"cursor":"c16","node":null}"""
                        } else {
                            """{"cursor":"d1","node":${ARTICLE.replace("a1", "b1").replace("Prices fall again", "Rates hold steady")}}"""
                        }
                        return MockResponse().setHeader("Content-Type", "application/json").setBody(
                            """{"data":{"findTag":{"id":"t1","slug":"economy","name":"Economy","description":"About money","articles":{"edges":[$edges],""" +
                                """"pageInfo":{"hasNextPage":true,"hasPreviousPage":false,"endCursor":"c16"}}}}}"""
                        )
                    }
                    val page = when (name) {
                        "FindTag" -> if ("world" in variables) LINKED_TOPIC else RICH_TOPIC
                        "FindTagArticles" -> ""
                        else -> return MockResponse().setResponseCode(404)
                    }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"data":{"findTag":{"id":"t1","slug":"economy","name":"Economy","description":"About money",$page$ARTICLES}}}"""
                    )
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
