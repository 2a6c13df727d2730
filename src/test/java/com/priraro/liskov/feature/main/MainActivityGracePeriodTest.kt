package com.priraro.liskov.feature.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.settings.AccountSource
import com.priraro.lamarr.R
import java.time.Duration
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
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * A reader whose direct subscription's grace period has run out (its expiry, which the first
 * commit's entitlements check stores while the device can check the subscription, has passed)
 * signs in through the account server, which entitles the account to the app (TE.APP): the main
 * activity shows the grace period dialog, whose Restore closes it. The expiry is stored before the
 * start, as an earlier run left it: the check runs once, when the entitlements repository is made,
 * which the app's start does, before any reader can sign in here. The test signs out at its end.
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
        ViewModelGraph.of(app)!!.get<SharedPrefsHelper>().putLong(System.currentTimeMillis() - 1_000, EXPIRY)

        val activity = launch()
        val title = activity.getString(R.string.grace_period_dialog_title)
        fun texts() = windowSemanticsNodes().flatMap(::textsUnder)
        assertFalse(title in texts())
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
        private const val EXPIRY = "key_direct_subscription_gp_expiry_timestamp"
        private val server = MockWebServer()
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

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
                        // A refresh (any token request after the sign-in's) answers after 2 s, so that the
                        // dialog, which Restore closes, shows again only after the test has seen it closed.
                        url.encodedPath == "/api/auth/token" -> MockResponse().setBody(TOKENS).apply {
                            if (requests.count { it == "POST /api/auth/token" } > 1) setHeadersDelay(2, java.util.concurrent.TimeUnit.SECONDS)
                        }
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
