package com.priraro.liskov.feature.for_you.topics.all_topics

import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.net.NetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.windowSemanticsNodes
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The all-topics screen as For You's topics tab opens it (Your topics' See all topics, to navigationManageTopics
 * of the main screen's tab graph): it lists the served topics; a pick opens the save sheet, a
 * second tap on the same topic drops it, and Save follows the topics the reader did not follow and
 * unfollows those followed, in one bulk request to the follow service.
 */
@RunWith(RobolectricTestRunner::class)
class AllTopicsFragmentTest {

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun seeAllTopicsListsTheTopicsAndSavesThePick() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        val activity = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        assertTrue(waitFor { "Topics" in screenTexts(view) })
        assertTrue(clickLabel(view, "Topics"))
        assertTrue(screenTexts(view).toString(), waitFor { "See all topics" in screenTexts(view) })
        assertTrue(clickLabel(view, "See all topics"))

        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(waitFor { host.navController.currentDestination?.id == R.id.navigationManageTopics })
        assertEquals(1, host.navController.currentBackStackEntry?.arguments?.getInt("default_tab_index"))
        // The topics are pills, named by their content descriptions.
        fun labels() = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(labels().toString(), waitFor { "Markets" in labels() })
        val texts = screenTexts(view) + labels()
        for (shown in listOf("Editor's picks", "Climate", "Economy", "Markets", "Science")) assertTrue("$shown: $texts", shown in texts)

        // Climate picked, then dropped again; Markets (followed) and Science picked.
        assertTrue(clickLabel(view, "Climate"))
        idleMain()
        assertTrue(clickLabel(view, "Markets"))
        assertTrue(clickLabel(view, "Science"))
        assertTrue(clickLabel(view, "Climate"))
        idleMain()
        assertTrue(clickLabel(view, "Save"))
        assertEquals(
            """[{"id":"t2","type":"topic","action":"unfollow"},{"id":"t3","type":"topic","action":"follow"}]""",
            followRequests.poll(10, TimeUnit.SECONDS),
        )
    }

    /** A load that fails (500) shows the error view; its retry loads again and the topics replace the error. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aFailedLoadShowsTheErrorAndRetryShowsTheTopics() {
        failedLoads.set(1)
        loads.set(0)
        val view = openAllTopics()
        assertTrue(screenTexts(view).toString(), waitFor { "Try again" in screenTexts(view) })
        assertTrue(clickLabel(view, "Try again"))
        assertTrue(waitFor { loads.get() == 2 })
        assertTrue("${loads.get()} ${screenTexts(view)}", waitFor { "Markets" in labels() })
        assertTrue(screenTexts(view).toString(), "Try again" !in screenTexts(view))
    }

    /** Keys that the app does not read, in the response and in a topic, are passed over: the topics show. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun keysTheAppDoesNotReadLeaveTheTopicsShown() {
        withUnreadKeys = true
        try {
            openAllTopics()
            assertTrue(labels().toString(), waitFor { "Markets" in labels() && "Climate" in labels() })
        } finally {
            withUnreadKeys = false
        }
    }

    /** Cancel drops the pick (DismissScreen, tracked as a page view); a later pick is then saved alone. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aCancelledPickLeavesTheNextSaveWorking() {
        val view = openAllTopics()
        assertTrue(labels().toString(), waitFor { "Markets" in labels() })
        assertTrue(clickLabel(view, "Climate"))
        idleMain()
        assertTrue(clickLabel(view, "Cancel"))
        idleMain()
        assertTrue(clickLabel(view, "Science"))
        idleMain()
        assertTrue(clickLabel(view, "Save"))
        assertEquals(
            """[{"id":"t3","type":"topic","action":"follow"}]""",
            followRequests.poll(10, TimeUnit.SECONDS),
        )
    }

    /** The screen on its All topics tab, as the main tab graph opens it, online. */
    private fun openAllTopics(): android.view.View {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val activity = launchInAppGraph(
            R.id.navigationManageTopics,
            android.os.Bundle().apply { putInt("default_tab_index", 1) },
            graphId = R.navigation.main_nav_graph,
        )
        return activity.window.decorView
    }

    /** The topics are pills, named by their content descriptions. */
    private fun labels() = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Runs the main looper until [found] (at most 8 s of real time). */
    private fun waitFor(found: () -> Boolean): Boolean {
        repeat(80) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }

    companion object {
        private val server = MockWebServer()
        private val followRequests = LinkedBlockingQueue<String>()
        /** How many of the next all-topics loads fail with 500. */
        private val failedLoads = java.util.concurrent.atomic.AtomicInteger()
        private val loads = java.util.concurrent.atomic.AtomicInteger()
        /** Whether the all-topics response carries keys that the app does not read. */
        @Volatile private var withUnreadKeys = false

        /** The reader follows one topic: the tab shows it under Your topics, with See all topics. */
        private const val MY_TOPICS = """{"data":[{"id":"t2","type":"topic","row_type":"TOPIC","name":"Markets","slug":"markets","articles":[]}],
            "meta":{"item":{"current_total":1,"overall_total":1},"page":{"cursor":null}}}"""

        private const val ALL_TOPICS = """{"data":{
            "editors_pick":{"id":"ep","name":"Editor's picks","slug":"picks","tags":[{"id":"t1","name":"Climate","slug":"climate"}]},
            "following":{"id":"f","name":"Following","slug":"following","tags":[]},
            "all_topics":[{"id":"g1","name":"Economy","slug":"economy","tags":[
                {"id":"t2","name":"Markets","slug":"markets","is_followed":true},
                {"id":"t3","name":"Science","slug":"science","is_followed":false}]}]},
            "meta":null}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                    "/eco/user/all/bff/api/v1/topics/my" -> MockResponse().setBody(MY_TOPICS)
                    "/eco/user/all/bff/api/v1/topics/all" -> {
                        loads.incrementAndGet()
                        if (failedLoads.getAndUpdate { maxOf(it - 1, 0) } > 0) MockResponse().setResponseCode(500)
                        else if (withUnreadKeys) MockResponse().setBody(
                            ALL_TOPICS.replace("\"slug\":\"climate\"", "\"slug\":\"climate\",\"colour\":\"green\"")
                                .replace("\"meta\":null", "\"meta\":null,\"version\":2"),
                        )
                        else MockResponse().setBody(ALL_TOPICS)
                    }
                    "/eco/user/all/follow/api/v1/items/bulk-action" -> {
                        followRequests.add(request.body.readUtf8())
                        MockResponse().setResponseCode(204)
                    }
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
