package com.priraro.liskov.feature.main

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelGraph
import app.media5.LiskovDownloadManager
import app.navigation4.DownloadAction
import app.navigation4.PodcastDownloadUiActionParam
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priraro.lamarr.R
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.navigation4.PodcastsHomeViewModel
import testsupport.await
import testsupport.cancelEarlierTestsRecomposers
import testsupport.clickLabel
import testsupport.fragments
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.useOwnWorkManager
import timber.log.Timber

/**
 * The download pipeline's log, which the remote config's eng_download_manager_log_enabled turns on
 * (off by default): with it on, an episode's download from the podcasts tab logs the files that its
 * asset resolver found for it, to the app's log (Timber's trees).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityDownloadLogTest {

    /** What the app's log was given, as tag and message. */
    private val logged = CopyOnWriteArrayList<Pair<String?, String>>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += tag to message
        }
    }

    @Test
    fun withTheDownloadLogOnAnEpisodesDownloadLogsItsFiles() {
        useOwnWorkManager()
        val app = RuntimeEnvironment.getApplication()
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(mapOf("eng_download_manager_log_enabled" to true)))
        Timber.plant(tree)
        val activity = launch()
        assertTrue(waitFor { clickLabel(activity.window.decorView, activity.getString(R.string.podcasts)) })
        assertTrue(waitFor { fragments(activity.supportFragmentManager).any { it is PodcastsFragment } })
        val podcasts = ViewModelProvider(fragments(activity.supportFragmentManager).first { it is PodcastsFragment })[PodcastsHomeViewModel::class.java]
        val queue = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()

        podcasts.handleAction(DownloadAction(PodcastDownloadUiActionParam(1, "ep9", "podcasts", 1)))
        assertTrue(waitFor { queue.getRequest("ep9")?.fileDownloads?.size == 2 })
        assertTrue(logged.toString(), waitFor { ("resolveAssets" to "contentId = ep9; files = 2") in logged })
    }

    @After
    fun takeTheConfigBack() {
        Timber.uproot(tree)
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>()))
    }

    /** The main activity online, on Wi-Fi, past its splash. */
    private fun launch(): FragmentActivity {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ShadowChoreographer.setPaused(true)
        cancelEarlierTestsRecomposers()
        storeStartChoices()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var steps = 0
        while (steps < 30 && fragments(activity.supportFragmentManager).any { it.javaClass.simpleName == "SplashFragment" }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return activity
    }

    /** Runs the main looper until [found] (at most 30 s of real time: the download queue runs on other threads). */
    private fun waitFor(found: () -> Boolean): Boolean {
        repeat(300) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }

    companion object {
        private val server = MockWebServer()

        private const val SHOWS = """{"data": {"findPodcastShows": [{"__typename": "PodcastShow", "id": "s7", "title": "Money Talks",
            "category": "DAILY_AND_WEEKLY", "episodes": {"edges": [{"node": {"publishedDate": "2026-12-01T06:00:00Z"}}]}}]}}"""

        private const val EPISODE = """{"data": {"findPodcastEpisode": {"__typename": "PodcastEpisode", "id": "ep9",
            "title": "Rates in spring", "publishedDate": "2026-12-01T00:00:00Z", "imageUrl": "https://images.test/ep9.png",
            "season": 2, "episodeNumber": 4, "audio": {"duration": "", "durationInSeconds": 600, "encoding": "mp3", "url": "https://audio.test/ep9.mp3"},
            "show": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks", "slug": "money-talks"}}}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    when (request.requestUrl?.queryParameter("operationName")) {
                        "FetchAllPodcastShows" -> MockResponse().setHeader("Content-Type", "application/json").setBody(SHOWS)
                        "FindPodcastEpisode" -> MockResponse().setHeader("Content-Type", "application/json").setBody(EPISODE)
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
