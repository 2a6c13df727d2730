package com.priraro.liskov.feature.main

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.firebase.FirebaseApp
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.await
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.storeStartChoices
import java.time.Duration

/**
 * The remote config's app_update, a list of update requests as Firebase's Remote Config holds it:
 * a value that can't be read lets the start go on to the main screen; one request shows the
 * version update screen, whose button opens the request's link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityUpdatePromptTest {

    @Test
    fun aMalformedUpdateValueStartsToTheMainScreenAndAListedRequestShowsTheUpdateScreen() {
        val config = FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())!!)
        await(config.setDefaultsAsync(mapOf("app_update" to """{"title":""")))
        storeStartChoices()
        val started = launch()
        assertTrue(fragmentNames(started).toString(), "MainFragment" in fragmentNames(started))

        await(config.setDefaultsAsync(mapOf("app_update" to """[{"title":"Time to update","subtitle":"A new version",""" +
            """"content":"Get the latest app.","primaryButtonText":"Update now","primaryButtonUrl":"https://store.example/app"}]""")))
        val activity = launch()
        val screens = fragmentNames(activity)
        assertTrue("$screens", "VersionUpdateFragment" in screens && "MainFragment" !in screens)
        val texts = screenTexts(activity.window.decorView)
        assertTrue("$texts", texts.containsAll(listOf("Time to update", "A new version", "Get the latest app.")))
        assertTrue(clickLabel(activity.window.decorView, "Update now"))
        idleMain(2, 500)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://store.example/app", opened?.dataString)
    }

    @After
    fun resetFirebase() {
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>()))
    }

    /** Launches the main activity and lets the splash pass, then two seconds of the clock. */
    private fun launch(): FragmentActivity {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return activity
    }

    private fun fragmentNames(activity: FragmentActivity): List<String> {
        fun names(manager: FragmentManager): List<String> =
            manager.fragments.flatMap { listOf(it.javaClass.simpleName) + names(it.childFragmentManager) }
        return names(activity.supportFragmentManager)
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
