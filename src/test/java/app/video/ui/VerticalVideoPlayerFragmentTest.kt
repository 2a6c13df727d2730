package app.video.ui

import app.environment.AppEnvironment
import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.os.Bundle
import app.di2.ViewModelGraph
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.AppGraphActivity
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.screenTexts
import testsupport.windowSemanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The vertical video player, opened on the main graph as the video tab opens it (in its dialog, with
 * a list of video ids and the position to start at), loads its videos from the video API and shows the first
 * one's page: its player view and its title.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerticalVideoPlayerFragmentTest {

    @Test
    fun showsTheFirstVideo() {
        val activity = openPlayer()
        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            idleMain(1, 100)
            texts = screenTexts(playerWindow(activity))
            if ("Harbour at dawn" in texts) break
            Thread.sleep(100)
        }
        println("vertical video: texts $texts, requests $requests")
        assertEquals(listOf("/playback/videos/v1", "/playback/videos/v2"), requests.sorted())
        assertTrue("Harbour at dawn" in texts)
        val playerView = playerWindow(activity).findViewById<androidx.media3.ui.PlayerView>(R.id.playerView)
        assertTrue(playerView != null && playerView.player != null)
    }

    /**
     * With sharing on (the remote flag), the share button sends the video in view through the
     * share sheet: its title, and its link with the campaign parameters.
     */
    @Test
    fun theShareButtonSendsTheVideosLinkWithItsCampaign() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) =
                    key == RemoteConfigKey.VERTICAL_VIDEO_SHARE_ENABLED || default
                // A delegated reader would answer from the delegate's own getBoolean.
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
        val activity = openPlayer()
        val share = activity.getString(R.string.share_video_accessibility_label)
        var clicked = false
        for (attempt in 0 until 100) {
            idleMain(1, 100)
            if ("Harbour at dawn" in screenTexts(playerWindow(activity)) && clickLabel(playerWindow(activity), share)) {
                clicked = true
                break
            }
            Thread.sleep(100)
        }
        assertTrue(clicked)
        var chooser: Intent? = null
        for (attempt in 0 until 50) {
            idleMain(1, 100)
            chooser = shadowOf(activity).nextStartedActivity
            if (chooser != null) break
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        println("vertical video share: ${sent.extras}")
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("Harbour at dawn", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://www.newsapp.example/videos/v1?utm_source=sampleapp&utm_medium=vertical_share", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * The close button and the swipe that dismisses the player leave it: the screen is popped off
     * the graph's back stack.
     */
    @Test
    fun theCloseButtonAndTheSwipeLeaveThePlayer() {
        val activity = openPlayer()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        // A second player above the first, as a screen that opens it stands below it.
        fun openAnother() {
            host.navController.navigate(R.id.navigationVerticalVideoPlayer, Bundle().apply {
                putStringArrayList("video_ids", arrayListOf("v2"))
                putInt("init_position", 0)
            })
            idleMain()
            assertEquals(R.id.navigationVerticalVideoPlayer, host.navController.previousBackStackEntry?.destination?.id)
        }
        fun assertPopped() {
            for (attempt in 0 until 20) {
                if (host.navController.previousBackStackEntry == null) break
                idleMain(1, 100)
            }
            assertEquals(null, host.navController.previousBackStackEntry)
            assertEquals(R.id.navigationVerticalVideoPlayer, host.navController.currentDestination?.id)
        }

        openAnother()
        var clicked = false
        for (attempt in 0 until 100) {
            idleMain(1, 100)
            // The close button of the player on top (in its dialog's window).
            if (clickLabel(playerWindow(activity), activity.getString(R.string.close_icon_description))) {
                clicked = true
                break
            }
            Thread.sleep(100)
        }
        assertTrue(clicked)
        assertPopped()

        openAnother()
        // The player in the dialog on top.
        val dialog = host.childFragmentManager.fragments.last() as com.priraro.liskov.feature.video.VerticalVideoDialogFragment
        val swipeLayout = dialog.childFragmentManager.fragments.single().requireView() as com.priraro.liskov.core.ui.helper.SwipeDismissLayout
        swipeLayout.dismissCallback!!.invoke()
        assertPopped()
    }

    /** The player's window: the vertical video dialog on top of the graph (the activity's until it shows). */
    private fun playerWindow(activity: FragmentActivity): android.view.View {
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        return (host.childFragmentManager.fragments.lastOrNull() as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView
            ?: activity.window.decorView
    }

    private fun openPlayer(): FragmentActivity {
        requests.clear()
        resumeComposeFrames()
        val activity: FragmentActivity = Robolectric.buildActivity(AppGraphActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_nav_graph)
        graph.setStartDestination(R.id.navigationVerticalVideoPlayer)
        val args = Bundle().apply {
            putStringArrayList("video_ids", arrayListOf("v1", "v2"))
            putInt("init_position", 0)
        }
        host.navController.setGraph(graph, args)
        return activity
    }

    companion object {
        private val server = MockWebServer()
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

        private fun video(id: String, name: String) = """{"data": {"id": "$id", "key": "k-$id", "name": "$name",
            "description": "", "duration": 60000, "poster": null, "thumbnail": null,
            "sources": [{"src": "${server.url("/hls/$id/master.m3u8")}", "codecs": null, "type": null,
              "ext_x_version": null, "profiles": null, "dvr": null}],
            "tags": null, "manifest_url_ttl": 3600, "is_live": false, "content_type": "VOD",
            "published_at": null, "url": "/videos/$id", "chapters": null}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.requestUrl?.encodedPath ?: ""
                    return when (path) {
                        "/playback/videos/v1" -> MockResponse().setBody(video("v1", "Harbour at dawn")).also { requests += path }
                        "/playback/videos/v2" -> MockResponse().setBody(video("v2", "Night market")).also { requests += path }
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
