package com.priraro.liskov.feature.signin.tokenexchange

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.AppGraphActivity
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The sign-in's token exchange dialog, on the main activity's graph: the sign-in web view hands
 * it an offline sign-in, and a returned sign-in's code is exchanged with the account server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthTokenExchangeFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        System.clearProperty("liskov.host")
        server.shutdown()
    }

    private fun texts(): List<String> = windowSemanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun waitFor(activity: AppGraphActivity, what: () -> Boolean) {
        repeat(60) {
            if (what()) return
            idleMain(2, 100)
            Thread.sleep(50)
        }
    }

    private fun currentDestination(activity: AppGraphActivity): Int? =
        (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .navController.currentDestination?.id

    /** Offline, the sign-in web view opens the exchange with its result: the no-internet error, whose close button ends it. */
    @Test
    fun anOfflineSignInShowsTheNoInternetErrorUntilClosed() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val activity = launchInAppGraph(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to false))
        waitFor(activity) { "No internet connection" in texts() }

        assertEquals(R.id.navigationAuthTokenExchangeScreen, currentDestination(activity))
        val shown = texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("No internet connection", "Please check your connection and try again.", "Close", "Log in")))

        val close = windowSemanticsNodes().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && "Close" in textsUnder(it)
        }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(activity) { currentDestination(activity) != R.id.navigationAuthTokenExchangeScreen }
        assertEquals(R.id.navigationAuthWebViewScreen, currentDestination(activity))
    }

    /** A returned sign-in whose code the account server refuses shows the account error with its three ways on. */
    @Test
    fun aCodeThatTheAccountServerRefusesShowsTheAccountError() {
        System.setProperty("liskov.host", server.url("/").toString())
        server.enqueue(MockResponse().setResponseCode(401))
        val refused = launchInAppGraph(
            R.id.navigationAuthTokenExchangeScreen,
            bundleOf("param_url" to "com.priraro.lamarr://login-callback?code=refused", "param_is_register" to false),
        )
        waitFor(refused) { "Contact us" in texts() }
        val shown = texts()
        assertEquals("/api/auth/token", server.takeRequest().path)
        assertEquals(R.id.navigationAuthTokenExchangeScreen, currentDestination(refused))
        assertTrue(shown.toString(), shown.containsAll(listOf("Something went wrong", "We couldn't log you in to your account. Please log in again or contact us.", "Contact us", "Close", "Log in")))
    }

}
