package com.priraro.liskov.feature.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.di2.BaseApplication
import app.di2.ViewModelGraph
import app.settings.AccountSource
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import testsupport.cancelEarlierTestsRecomposers
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.trackedEventsWhen

/**
 * A reader who signed in on an earlier run, with an account that the account server entitled to
 * the app (TE.APP), starts the app: the analytics' events carry the reader's subscription source,
 * direct (the account's), as the entitlements repository answers it when the analytics start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [MainActivitySubscriberAnalyticsTest.StoredSignIn::class])
class MainActivitySubscriberAnalyticsTest {

    @Test
    fun aSubscribersPageViewCarriesTheDirectSubscription() {
        launch()
        val pageView = trackedEventsWhen { events -> events.any { it.eventName == "page_view" } }.first { it.eventName == "page_view" }
        assertEquals("direct", pageView.properties["user_source"])
    }

    @After
    fun signOut() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication()) ?: return
        runBlocking { graph.get<AccountSource>().logout() }
    }

    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        ShadowChoreographer.setPaused(true)
        cancelEarlierTestsRecomposers()
        storeStartChoices()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var steps = 0
        while (steps < 30 && activity.supportFragmentManager.fragments.any { it.javaClass.simpleName == "SplashFragment" }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
    }

    /**
     * The sign-in that an earlier run left in the account's store (the secure store's preferences,
     * as the account manager writes them), there before the application starts.
     */
    @Implements(BaseApplication::class)
    class StoredSignIn : ShadowApplication() {
        @RealObject
        lateinit var application: BaseApplication

        @Implementation
        fun onCreate() {
            application.getSharedPreferences("liskov_secure", Context.MODE_PRIVATE).edit()
                .putString("key_account_info", ACCOUNT)
                .putString("key_auth_token", "rt1")
                .putString("key_refresh_token", "rt1")
                .commit()
            reflector(Starting::class.java, application).onCreate()
        }

        @ForType(BaseApplication::class)
        interface Starting {
            @Direct
            fun onCreate()
        }
    }

    companion object {
        private val server = MockWebServer()

        private const val ACCOUNT = """{"accountId":"acc1","accountType":"B2C","contactId":"con1","customerSegment":null,
            "customerType":"Individual","email":"reader@example.com","emailVerified":true,"expiredAt":4102444800,"familyName":"Reader",
            "givenName":"Ada","name":"Ada Reader","nickname":"ada","numberOfTerms":null,"owner":null,"preferredUsername":"reader",
            "productEntitlements":{"productCode":["P1"],"entitlements":["TE.APP"]},"refreshToken":"rt1","idToken":"id1"}"""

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
