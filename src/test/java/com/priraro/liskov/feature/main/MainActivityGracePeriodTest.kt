package com.priraro.liskov.feature.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di2.ViewModelGraph
import app.environment.AppEnvironment
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.settings.AccountSource
import app.subscription.GracePeriodStore
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.lamarr.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.cancelEarlierTestsRecomposers
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * A reader signed in through the account server, which entitles the account to the app
 * (TE.APP), starts the app again online from the subscribe link: the first commit's entitlements
 * check (EntitlementsRepository's, which the paywall type check that the link asks for runs first)
 * stores the direct subscription's grace period expiry, now plus the auth remote config's grace
 * period (3 seconds here). Once it has passed, the next sign-in shows the grace period dialog,
 * whose Restore closes it. The test signs out at its end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityGracePeriodTest {

    @Test
    fun aSignedInReaderWhoseGracePeriodRanOutSeesTheDialog() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val graph = ViewModelGraph.of(app)!!
        val defaults = DefaultsConfigService()
        val remoteConfig = object : RemoteConfigService by defaults {
            override fun getString(key: RemoteConfigKey) =
                if (key == RemoteConfigKey.AUTH_CONFIG) """{"rate_limit":0,"grace_period":$GRACE_PERIOD,"production":null,"staging":null}"""
                else defaults.getString(key)
        }
        graph.single<RemoteConfigSource> { RemoteConfigRepository(Dispatchers.Unconfined, remoteConfig, remoteConfig, AppEnvironment.LOCALHOST) }
        graph.single { GracePeriodStore(get(), remoteConfig) }

        var activity = launch()
        signIn(activity)
        val prefs = graph.get<SharedPrefsHelper>()
        assertEquals(0L, prefs.getLong(EXPIRY, 0L))

        // The next start, from the subscribe link, checks the entitlements: the direct grace period's
        // expiry is stored.
        val before = System.currentTimeMillis()
        activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://subscribe")))
        assertTrue(waitFor { prefs.getLong(EXPIRY, 0L) != 0L })
        val expiry = prefs.getLong(EXPIRY, 0L)
        assertTrue("$expiry", expiry in before + GRACE_PERIOD..System.currentTimeMillis() + GRACE_PERIOD)

        // Once it has passed, the reader signs in again: the dialog shows.
        while (System.currentTimeMillis() <= expiry) Thread.sleep(100)
        val title = activity.getString(R.string.grace_period_dialog_title)
        fun texts() = windowSemanticsNodes().flatMap(::textsUnder)
        signIn(activity)
        assertTrue(texts().toString(), waitFor { title in texts() })
        assertTrue(activity.getString(R.string.grace_period_dialog_text) in texts())

        val restore = activity.getString(R.string.grace_period_dialog_restore_text)
        windowSemanticsNodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && restore in textsUnder(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitFor { title !in texts() })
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

    /** Starts the main activity anew (the earlier one closes), with [intent] if given, and lets the splash pass. */
    private fun launch(intent: Intent? = null): FragmentActivity {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        cancelEarlierTestsRecomposers()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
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

    private fun fragmentNames(activity: FragmentActivity): List<String> {
        val names = ArrayList<String>()
        fun walk(manager: FragmentManager) {
            for (fragment in manager.fragments) {
                names.add(fragment.javaClass.simpleName)
                walk(fragment.childFragmentManager)
            }
        }
        walk(activity.supportFragmentManager)
        return names
    }

    companion object {
        private const val EXPIRY = "key_direct_subscription_gp_expiry_timestamp"
        private const val GRACE_PERIOD = 3_000L
        private val server = MockWebServer()
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

        private fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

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
                            MockResponse().setBody("""{"productCode":["P1"],"entitlements":["TE.APP"]}""")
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
