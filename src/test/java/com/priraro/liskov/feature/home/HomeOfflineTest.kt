package com.priraro.liskov.feature.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import homeui.HomeContent
import homeui.HomeError
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.storeStartChoices
import testsupport.useOwnWorkManager

/**
 * The home with the device offline: a first start offline has nothing stored and says there is no
 * internet; once a start online has fetched the home (and the start's prefetch has stored it), a
 * start offline, with the server gone too, shows the stored home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeOfflineTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun offlineTheHomeShowsWhatIsStoredAndTheErrorOnlyWhereNothingIs() {
        useOwnWorkManager()
        var activity = launch(online = false)
        assertTrue(waitFor { home(activity) is HomeError })
        assertEquals(true, (home(activity) as HomeError).noInternet)
        val noInternet = activity.getString(R.string.error_component_message_no_internet)
        assertTrue(screenTexts(activity.window.decorView).toString(), waitFor { noInternet in screenTexts(activity.window.decorView) })

        activity = launch(online = true)
        assertTrue(screenTexts(activity.window.decorView).toString(), waitFor { "Markets rally" in screenTexts(activity.window.decorView) })
        assertTrue(waitFor { WorkManager.getInstance(app).getWorkInfosByTag("home-prefetch-collection-worker").get().let { w -> w.isNotEmpty() && w.all { it.state == WorkInfo.State.SUCCEEDED } } })

        activity = launch(online = false)
        assertTrue(screenTexts(activity.window.decorView).toString(), waitFor { "Markets rally" in screenTexts(activity.window.decorView) })
        assertTrue(home(activity) is HomeContent)
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        down = false
    }

    private var controller: ActivityController<MainActivity>? = null

    private fun home(activity: FragmentActivity) = ViewModelProvider(activity)[HomeViewModel::class.java].state.value

    /**
     * Starts the main activity anew (the earlier one closes) and lets the splash pass: [online],
     * the device has a network that reaches the internet and the server answers; else neither.
     */
    private fun launch(online: Boolean): FragmentActivity {
        controller?.pause()?.stop()?.destroy()
        down = !online
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(controller.get())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return controller.get()
    }

    /** Runs the main looper until [done] (at most 30 s of real time: the workers run on their own threads). */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(300) {
            if (done()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return done()
    }

    companion object {
        private val server = MockWebServer()

        /** The server is gone: each connection closes unanswered. */
        @Volatile private var down = false

        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "CarouselCollection", "id": "top", "headline": "Top stories", "type": "CAROUSEL", "variant": "STANDARD_CAROUSEL",
             "cta": {"__typename": "Cta", "link": "/top", "text": "More"},
             "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
               "article": {"__typename": "Article", "id": "a1", "tegId": "a1", "url": "/a1", "headline": "Markets rally",
                 "section": {"tegId": "s1", "name": "Leaders"}}}]}]}}}"""

        // The app's clients are made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (down) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                    return when (request.requestUrl?.queryParameter("operationName")) {
                        "FindHomepage" -> MockResponse().setHeader("Content-Type", "application/json").setBody(HOMEPAGE)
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
