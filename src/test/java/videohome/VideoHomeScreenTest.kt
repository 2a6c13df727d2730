package videohome

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.di.viewmodel.ViewModelCreator
import app.di2.ViewModelGraph
import app.dispatch19.HomeNavViewModel
import app.ui.theme.LiskovTheme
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
import org.robolectric.annotation.GraphicsMode
import compose.provider.SnackbarProvider
import testsupport.AppGraphActivity
import testsupport.idleMain
import testsupport.screenTexts

/** The video home, from the graph's view model, lists the collections and videos that the video API answers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoHomeScreenTest {

    @Test
    fun listsTheFeedsCollectionsAndVideos() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        @Suppress("UNCHECKED_CAST")
        val creator = graph.mavericksCreators()[VideoHomeViewModel::class.java] as ViewModelCreator<VideoHomeViewModel, VideoHomeUiState>
        val viewModel = creator.create(VideoHomeUiState())
        val activity = Robolectric.buildActivity(AppGraphActivity::class.java).setup().get()
        val navigationBar = ViewModelProvider(activity)[HomeNavViewModel::class.java]
        activity.setContentView(ComposeView(activity).apply {
            setContent { LiskovTheme { SnackbarProvider { VideoHomeScreenRoute(viewModel, navigationBar) } } }
        })

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 40) {
            if (texts.contains("Markets explained")) break
            idleMain(1, 100)
            Thread.sleep(50)
            texts = screenTexts(activity.window.decorView)
        }
        println("video home: texts $texts")
        assertEquals(listOf("/home-feed?playlist_limit=10"), paths.filter { it.startsWith("/home-feed") })
        assertTrue(texts.containsAll(listOf("Video", "Top videos", "Markets explained", "The week ahead")))
    }

    companion object {
        private val server = MockWebServer()
        private val paths = java.util.concurrent.CopyOnWriteArrayList<String>()

        private const val FEED = """{"data":[{"id":"c1","order":1,"name":"Top videos","type":"vertical-carousel",
            "playlist":{"id":"p1","key":null,"pagination":null,"videos":[
            {"id":"v1","key":"k1","name":"Markets explained","description":"","duration":90},
            {"id":"v2","key":"k2","name":"The week ahead","description":"","duration":120}]}}]}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            // The feed answers its path; the other calls of the app's start find nothing.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    paths += request.path.orEmpty()
                    return if (request.path.orEmpty().startsWith("/home-feed")) MockResponse().setBody(FEED) else MockResponse().setResponseCode(404)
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
