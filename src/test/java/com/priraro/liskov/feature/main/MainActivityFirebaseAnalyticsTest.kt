package com.priraro.liskov.feature.main

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import testsupport.await
import testsupport.cancelEarlierTestsRecomposers
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.trackedEventsWhen
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Firebase's tracker, which the remote config's analytics_ga_enabled turns on (off by default):
 * with it on, the home's page view reaches Firebase Analytics as its screen_view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp", shadows = [MainActivityFirebaseAnalyticsTest.LoggedEvents::class])
class MainActivityFirebaseAnalyticsTest {

    @Test
    fun withGoogleAnalyticsOnInTheRemoteConfigThePageViewReachesFirebaseAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        // The remote config's value as Firebase's Remote Config holds it (its defaults here: the
        // fetch has no server).
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(mapOf("analytics_ga_enabled" to true)))
        launch()
        val pageView = trackedEventsWhen { events -> events.any { it.eventName == "page_view" } }.first { it.eventName == "page_view" }
        repeat(50) {
            if (LoggedEvents.logged.any { it.first == "screen_view" }) return@repeat
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val screenView = LoggedEvents.logged.firstOrNull { it.first == "screen_view" }?.second
        assertTrue(LoggedEvents.logged.map { it.first }.toString(), screenView != null)
        // The page view's screen, as the trackers' common attributes name it.
        val screenName = pageView.properties["screen_name"] as String
        assertEquals(screenName, screenView!!.getString("screen_name"))
    }

    @After
    fun resetFirebase() {
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>()))
        LoggedEvents.logged.clear()
    }

    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        cancelEarlierTestsRecomposers()
        storeStartChoices()
        cancelEarlierTestsRecomposers()
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var steps = 0
        while (steps < 30 && activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "SplashFragment" }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
    }

    /** Keeps the events that Firebase Analytics is given, which it then logs as it does. */
    @Implements(FirebaseAnalytics::class)
    class LoggedEvents {
        @RealObject
        lateinit var analytics: FirebaseAnalytics

        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            logged += name to params
            reflector(Logging::class.java, analytics).logEvent(name, params)
        }

        @ForType(FirebaseAnalytics::class)
        interface Logging {
            @Direct
            fun logEvent(name: String, params: Bundle?)
        }

        companion object {
            val logged = CopyOnWriteArrayList<Pair<String, Bundle?>>()
        }
    }

    companion object {
        private val server = MockWebServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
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
