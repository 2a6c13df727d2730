package com.priraro.liskov.feature.insider.onboarding.upgrade

import com.priraro.lamarr.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The Insider upgrade onboarding in the activity graph: its shell shows the title and the button
 * on to the Insider hub around the shows to follow, which it loads from the Insider feed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InsiderUpgradeOnboardingFragmentTest {

    @Test
    fun showsItsTitleAroundTheShows() {
        val activity = launchInAppGraph(R.id.upgradeOnboardingFragment)
        idleMain()

        val texts = screenTexts(activity.window.decorView)
        println("insider upgrade onboarding: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.insider_upgrade_title)))
        assertTrue(texts.contains(activity.getString(R.string.insider_upgrade_cta)))
    }

    /** The feed's sections list as the shows to follow, each with its description. */
    @Test
    fun listsTheFeedsShows() {
        val activity = launchInAppGraph(R.id.upgradeOnboardingFragment)
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 80) {
            if ("Markets" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        for (shown in listOf("Markets", "Prices and policy", "The Interview", "Weekly", "Follow")) {
            assertTrue("$shown: $texts", shown in texts)
        }
    }

    companion object {
        private val server = MockWebServer()

        private const val FEED = """{"data":[
            {"id":"s1","type":"show","name":"Markets","slug":"markets","coverUrl":null,"logo":null,
             "description":"Prices and policy","cadencePeriod":null,"cadenceTime":null,"events":[]},
            {"id":"s2","type":"show","name":"The Interview","slug":"interview","coverUrl":null,"logo":null,
             "description":null,"cadencePeriod":"Weekly","cadenceTime":null,"events":[]}]}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/events/insider") MockResponse().setBody(FEED) else MockResponse().setResponseCode(404)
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
