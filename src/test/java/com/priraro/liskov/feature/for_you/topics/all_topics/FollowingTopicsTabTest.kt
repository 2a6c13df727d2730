package com.priraro.liskov.feature.for_you.topics.all_topics

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di2.ViewModelGraph
import app.environment.AppEnvironment
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.Dispatchers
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The manage-topics screen with its tabs (the remote flag on), as For You's See all topics opens
 * it: its Following tab lists the served topics that the reader follows, and an unfollow tap
 * saved from the sheet unfollows the topic at the follow service; a reader who follows none sees
 * the tab's empty state.
 */
@RunWith(RobolectricTestRunner::class)
class FollowingTopicsTabTest {

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun theFollowingTabListsTheFollowedTopicsAndUnfollowsOne() {
        allTopics = ALL_TOPICS
        val view = openFollowingTab()
        assertTrue(screenTexts(view).toString(), waitFor { "Markets" in screenTexts(view) })
        val texts = screenTexts(view)
        assertTrue(texts.toString(), "Science" !in texts && "Climate" !in texts)

        val unfollow = RuntimeEnvironment.getApplication().getString(R.string.text_unfollow)
        assertTrue(clickLabel(view, "$unfollow Markets"))
        idleMain()
        assertTrue(waitFor { clickLabel(view, "Save") })
        assertEquals(
            """[{"id":"t2","type":"topic","action":"unfollow"}]""",
            followRequests.poll(10, TimeUnit.SECONDS),
        )
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aReaderWhoFollowsNoTopicSeesTheEmptyState() {
        allTopics = ALL_TOPICS.replace("\"is_followed\":true", "\"is_followed\":false")
        val view = openFollowingTab()
        val empty = RuntimeEnvironment.getApplication().getString(R.string.for_you_manage_topic_following_empty_state_title)
        assertTrue(screenTexts(view).toString(), waitFor { empty in screenTexts(view) })
    }

    /** Online, the screen as See all topics opens it (on All topics), then its Following tab. */
    private fun openFollowingTab(): android.view.View {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        ViewModelGraph.of(app)!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) =
                    key == RemoteConfigKey.FOR_YOU_MANAGE_TOPICS_ENABLED || default
                // A delegated reader would answer from the delegate's own getBoolean.
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
        val activity = launchInAppGraph(
            R.id.navigationManageTopics,
            android.os.Bundle().apply { putInt("default_tab_index", 1) },
            graphId = R.navigation.main_nav_graph,
        )
        val view = activity.window.decorView
        val following = app.getString(R.string.for_you_manage_topics_following_tab)
        assertTrue(screenTexts(view).toString(), waitFor { following in screenTexts(view) })
        assertTrue(clickLabel(view, following))
        idleMain()
        return view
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

    companion object {
        private val server = MockWebServer()
        private val followRequests = LinkedBlockingQueue<String>()
        @Volatile private var allTopics = ""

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
                    "/eco/user/all/bff/api/v1/topics/all" -> MockResponse().setBody(allTopics)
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
