package com.priraro.liskov.feature.insider.onboarding

import account.model.Account
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.settings.AccountSource
import app.settings.SessionAccountSource
import com.priraro.lamarr.R
import insider.onboarding.InsiderAcquisitionOnboardingState
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The Insider onboarding as the create-account screen opens it (its graph, no arguments), for a
 * reader who is not signed in on Android 13 or later: two steps, notifications then what to watch
 * next. The first step shows the consent's title and buttons; "later" ends it, and the shell moves
 * to the last step, storing it as the step reached; that step's button completes the flow, which
 * closes the onboarding. The watch-next step shows the featured event that the events API serves.
 * A signed-in reader gets four steps, the last the newsletters page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InsiderOnboardingFragmentTest {

    @Test
    fun notificationsStepShowsAndLaterMovesOn() {
        val activity = launchInAppGraph(R.id.insider_onboarding_graph)
        idleMain()

        val texts = screenTexts(activity.window.decorView)
        println("insider onboarding: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.insider_onboarding_step_title, "1/2")))
        assertTrue(texts.contains(activity.getString(R.string.notification_consent_title)))
        assertTrue(texts.contains(activity.getString(R.string.notification_consent_enable)))

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.notification_consent_dismiss)))
        idleMain()

        val next = screenTexts(activity.window.decorView)
        println("insider onboarding after later: texts $next")
        assertTrue(next.contains(activity.getString(R.string.insider_onboarding_step_title, "2/2")))
        val goOn = listOf(R.string.insider_onboarding_step_go_home, R.string.insider_onboarding_step_go_today)
            .map { activity.getString(it) }.single { it in next }
        val preferences = ViewModelGraph.of(activity.application)!!.get<SharedPrefsHelper>()
        assertEquals(InsiderAcquisitionOnboardingState.WATCH_NEXT.ordinal, preferences.getInt("InsiderAcquisitionOnboardingState", -1))

        // The last step's button finishes the flow: stored as complete, and the onboarding closes.
        assertTrue(clickLabel(activity.window.decorView, goOn))
        idleMain()
        assertEquals(InsiderAcquisitionOnboardingState.COMPLETE.ordinal, preferences.getInt("InsiderAcquisitionOnboardingState", -1))
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertNull(host.navController.currentDestination?.takeIf { it.id == R.id.insiderOnboardingScreen })
    }

    @Test
    fun watchNextStepShowsTheServedFeaturedEvent() {
        val activity = launchInAppGraph(R.id.insider_onboarding_graph)
        idleMain()
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.notification_consent_dismiss)))

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 40) {
            if (texts.contains("The year ahead in defence")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("insider onboarding watch next: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.insider_onboarding_step_title, "2/2")))
        assertTrue(texts.contains("The year ahead in defence"))
    }

    @Test
    fun newslettersStepShowsTheNewslettersPageToASignedInReader() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val graph = ViewModelGraph.of(app)!!
        (graph.get<AccountSource>() as SessionAccountSource).signIn(
            Account("a1", "digital", "c1", null, "individual", "reader@example.com", true, 0L, null, null, null, null, null, null, null, refreshToken = "r", idToken = "i"),
        )
        // Signed in: four steps, and the flow opens where it was left, at what to watch next.
        val activity = launchInAppGraph(R.id.insider_onboarding_graph, bundleOf("PARAM_ONBOARDING_STATE" to InsiderAcquisitionOnboardingState.WATCH_NEXT))
        idleMain()
        assertTrue(screenTexts(activity.window.decorView).contains(activity.getString(R.string.insider_onboarding_step_title, "3/4")))
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.insider_onboarding_step_continue)))
        idleMain()

        val texts = screenTexts(activity.window.decorView)
        println("insider onboarding newsletters: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.insider_onboarding_step_title, "4/4")))
        val preferences = graph.get<SharedPrefsHelper>()
        assertEquals(InsiderAcquisitionOnboardingState.NEWSLETTERS.ordinal, preferences.getInt("InsiderAcquisitionOnboardingState", -1))
        // The step is the newsletters page, where the reader chooses.
        val page = shadowOf(webViewIn(activity.window.decorView)!!).lastLoadedUrl
        println("insider onboarding newsletters: loaded $page")
        assertTrue(page.endsWith("/newsletters?app=core,focused"))

        // Done: the flow is complete and the start no longer asks for the newsletters page.
        val goOn = listOf(R.string.insider_onboarding_step_go_home, R.string.insider_onboarding_step_go_today)
            .map { activity.getString(it) }.single { it in texts }
        assertTrue(clickLabel(activity.window.decorView, goOn))
        idleMain()
        assertEquals(InsiderAcquisitionOnboardingState.COMPLETE.ordinal, preferences.getInt("InsiderAcquisitionOnboardingState", -1))
        assertFalse(preferences.getBoolean("NewsletterPageRequired", true))
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private val server = MockWebServer()

        private const val FEATURED = """{"data":{"id":"f1","slug":"year-ahead","title":"The year ahead in defence",
            "description":"","broadcastType":"live","liveStatus":"upcoming",
            "show":{"id":"sh1","name":"Inside defence","slug":"inside-defence","description":"","cadencePeriod":null,"cadenceTime":null}}}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/events/insider/featured") MockResponse().setBody(FEATURED) else MockResponse().setResponseCode(404)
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
