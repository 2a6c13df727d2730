package app.video.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.video.db.VideoEntity
import com.priraro.lamarr.R
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testsupport.AppGraphActivity
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.screenTexts

/**
 * A video the app has cached in its database (the graph's AppDatabase, through its video DAO) is
 * what the vertical video player shows for its id, while the cached copy's stream URLs are valid:
 * the video API is not asked for it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerticalVideoDatabaseTest {
    private val server = MockWebServer()
    private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request.requestUrl?.encodedPath ?: ""
                return MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("liskov.host", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("liskov.host")
        server.shutdown()
    }

    @Test
    fun showsTheVideoStoredInTheDatabase() {
        resumeComposeFrames()
        val database = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AppDatabase>()
        val video = VideoEntity(
            "v1", "Lighthouse keepers", "", 60_000, "", "", listOf(server.url("/hls/v1/master.m3u8").toString()), null,
            3600, false, "VOD", null, "/videos/v1", "k-v1", System.currentTimeMillis(), System.currentTimeMillis(),
        )
        runBlocking(Dispatchers.IO) { database.podcastDao().savePodcast(video) }

        val activity: FragmentActivity = Robolectric.buildActivity(AppGraphActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_nav_graph)
        graph.setStartDestination(R.id.navigationVerticalVideoPlayer)
        host.navController.setGraph(graph, Bundle().apply {
            putStringArrayList("video_ids", arrayListOf("v1"))
            putInt("init_position", 0)
        })

        var texts = emptyList<String>()
        for (attempt in 0 until 100) {
            idleMain(1, 100)
            // The player's window: the vertical video dialog on top of the graph.
            texts = screenTexts((host.childFragmentManager.fragments.lastOrNull() as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView ?: activity.window.decorView)
            if ("Lighthouse keepers" in texts) break
            Thread.sleep(100)
        }
        println("vertical video from the database: texts $texts, requests $requests")
        assertTrue("Lighthouse keepers" in texts)
        assertEquals(emptyList<String>(), requests.filter { it.startsWith("/playback/videos/") })
        assertEquals(video, runBlocking(Dispatchers.IO) { database.podcastDao().findById("v1") })
    }
}
