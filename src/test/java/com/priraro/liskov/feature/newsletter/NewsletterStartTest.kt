package com.priraro.liskov.feature.newsletter

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.environment.AppEnvironment
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.settings.AccountSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
import testsupport.base64
import testsupport.cancelEarlierTestsRecomposers
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.storeStartChoices

/**
 * The start's newsletter check, from the main activity, with the newsletters feature on: a start
 * shows the newsletter page only to a signed-in reader whose account the account server entitles
 * directly (the entitlements' directCore, as the first commit's EntitlementsFetcher reads it from
 * EntitlementsRepository: the account's newsletter products). A reader signed in without it starts
 * on the main screen; once the server entitles the account, the next start opens the newsletter page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsletterStartTest {

    @Test
    fun theStartOpensTheNewsletterPageForADirectlyEntitledReaderOnly() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        ViewModelGraph.of(app)!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key == RemoteConfigKey.NEWSLETTERS_ENABLED || default
                // A delegated reader would answer from the delegate's own getBoolean.
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }

        // Signed in, the account entitled to the digital edition alone: the next start goes to the main screen.
        entitlements = "TE.DIGITAL"
        signIn(launch())
        var activity = launch()
        assertTrue(fragmentNames(activity).toString(), waitFor { "MainFragment" in fragmentNames(activity) })
        assertFalse("NewsletterWebViewFragment" in fragmentNames(activity))

        // The server now entitles the account directly: the next start opens the newsletter page.
        entitlements = "TE.NEWSLETTER"
        signIn(activity)
        activity = launch()
        assertTrue(fragmentNames(activity).toString(), waitFor { "NewsletterWebViewFragment" in fragmentNames(activity) })
    }

    /** Signs the reader out, so that no account outlives the test. */
    @After
    fun signOut() {
        controller?.pause()?.stop()?.destroy()
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication()) ?: return
        runBlocking { graph.get<AccountSource>().logout() }
    }

    private var controller: ActivityController<MainActivity>? = null

    /** The account server's sign-in returns to the app, which stores the account with its entitlements. */
    private fun signIn(activity: FragmentActivity) {
        val asked = requests.count { it.startsWith("GET /api/auth/entitlements") }
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor {
            requests.count { it.startsWith("GET /api/auth/entitlements") } > asked && "AuthTokenExchangeFragment" !in fragmentNames(activity)
        })
    }

    /** Starts the main activity anew (the earlier one closes) and lets the splash pass. */
    private fun launch(): FragmentActivity {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        cancelEarlierTestsRecomposers()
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

    private fun waitFor(done: () -> Boolean): Boolean {
        for (attempt in 0 until 60) {
            if (done()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return done()
    }

    companion object {
        private val server = MockWebServer()
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

        /** The products that the account server's entitlements answer names. */
        @Volatile private var entitlements = ""

        /** The account's id token: its claims, as the account server signs them (unchecked here). */
        private val ID_TOKEN = base64("""{"alg":"RS256"}""") + "." + base64(
            """{"email":"reader@example.com","preferred_username":"reader","name":"Ada Reader","given_name":"Ada","family_name":"Reader",
            "nickname":"ada","exp":4102444800,"custom_attributes":{"AccountId":"acc1","AccountType":"B2C","ContactId":"con1",
            "CustomerSegment":null,"CustomerType":"Individual","IsEmailVerified":"true","NumberOfTerms":null,"businessAccountKnownName":null}}""",
        ) + ".signature"

        private val TOKENS = """{"access_token":"at1","refresh_token":"rt1","sfdc_community_url":"https://account.test","sfdc_community_id":"c",
            "signature":"s","scope":"openid","id_token":"$ID_TOKEN","instance_url":"https://account.test","id":"https://account.test/id/1",
            "token_type":"Bearer","issued_at":1}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    requests += "${request.method} ${url.encodedPath}"
                    return when {
                        url.encodedPath == "/api/auth/token" -> MockResponse().setBody(TOKENS)
                        url.encodedPath == "/api/auth/fcx-token" && request.getHeader("Authorization") == "Bearer at1" ->
                            MockResponse().setBody("""{"fcxUserToken":"fcx1","expiresIn":3600}""")
                        url.encodedPath == "/api/auth/entitlements" && request.getHeader("Authorization") == "Bearer fcx1" ->
                            MockResponse().setBody("""{"productCode":["P1"],"entitlements":["$entitlements"]}""")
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
