package com.priraro.liskov.feature.main

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelGraph
import app.environment.AppEnvironment
import app.media5.LiskovDownloadManager
import app.navigation4.DownloadAction
import app.navigation4.PodcastDownloadUiActionParam
import app.navigation4.PodcastsHomeViewModel
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.settings.SettingsPreferences
import app.task2.DownloadState
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import testsupport.clickLabel
import testsupport.fragments
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.useOwnWorkManager
import testsupport.cancelEarlierTestsRecomposers
import testsupport.storeStartChoices

/**
 * The stored settings as the app reads them where it uses them, from the main activity: a stored
 * dark mode at the start, the settings rows that their remote flags show, and the download
 * network preference that holds a podcast download back off Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivitySettingsTest {

    @After
    fun followTheDeviceAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun aStoredDarkModeAppliesAtTheStart() {
        val preferences = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<SettingsPreferences>()
        runBlocking { preferences.setDisplaySettingId(2) }
        // The main activity's creation starts its view model's start jobs; applying the mode then
        // asks for the activity's recreation, which is posted (and which Robolectric's controller
        // can't follow: the looper is not run here).
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theDownloadAndVideoRowsShowWhenTheirFlagsAreOn() {
        flagsOn(RemoteConfigKey.AUTO_DOWNLOADS, RemoteConfigKey.VIDEO_AUTOPLAY_SETTINGS_ENABLED)
        // The menu, as the app's menu link opens it, and its Settings button.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://menu")))
        val view = activity.window.decorView
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, activity.getString(R.string.settings)) })
        val rows = listOf(R.string.settings_menu_download_new_editions, R.string.settings_menu_download_preferences, R.string.settings_menu_video_playback)
            .map(activity::getString)
        assertTrue(screenTexts(view).toString(), waitFor { screenTexts(view).containsAll(rows) })
    }

    @Test
    fun wifiOnlyHoldsAnEpisodesDownloadOnAMobileNetworkAndLetsItGoOnWifi() {
        useOwnWorkManager()
        flagsOn(RemoteConfigKey.AUTO_DOWNLOADS)
        val app = RuntimeEnvironment.getApplication()
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        val activity = launch()
        assertTrue(waitFor { clickLabel(activity.window.decorView, activity.getString(R.string.podcasts)) })
        assertTrue(waitFor { fragments(activity.supportFragmentManager).any { it is PodcastsFragment } })
        val podcasts = ViewModelProvider(fragments(activity.supportFragmentManager).first { it is PodcastsFragment })[PodcastsHomeViewModel::class.java]
        val queue = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()

        // Wi-Fi only (the stored preference's default): on a mobile network the episode's files are
        // found and it waits, none handed to the system's download manager.
        podcasts.handleAction(DownloadAction(PodcastDownloadUiActionParam(1, "ep9", "podcasts", 1)))
        assertTrue(waitFor { queue.getRequest("ep9")?.fileDownloads?.size == 2 })
        repeat(10) { idleMain(1, 100); Thread.sleep(100) }
        val held = queue.getRequest("ep9")!!
        assertEquals(DownloadState.QUEUED, held.downloadRequestEntity.state)
        assertTrue(held.fileDownloads.all { it.fileDownloadTask == null })

        // On Wi-Fi, the queue's next pass (a system download's completion starts it) lets it go.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName))
        assertTrue(waitFor { queue.getRequest("ep9")?.downloadRequestEntity?.state == DownloadState.DOWNLOADING })
    }

    private fun flagsOn(vararg keys: RemoteConfigKey) {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key in keys
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
    }

    /** The active network, validated, on [transport]. */
    private fun network(transport: Int) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The main activity past its splash (opened by [intent], the launcher's when none). */
    private fun launch(intent: Intent? = null): FragmentActivity {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        cancelEarlierTestsRecomposers()
        storeStartChoices()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent?.setClassName(app, MainActivity::class.java.name)).setup().get()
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

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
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
