package com.priraro.liskov.feature.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.remoteconfig3.RemoteConfigService
import com.priraro.lamarr.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.resumeComposeFrames
import testsupport.storeStartChoices

/**
 * The start's steps from the main activity: on a new install the remote config is fetched through
 * its Firebase repository (which fails here, offline: the defaults stand), the privacy consent
 * shows, then the notification consent, then the main screen; a reader whose choices are stored
 * goes straight on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityStartTest {

    @Test
    fun aNewInstallFetchesTheConfigThenAsksThePrivacyAndTheNotificationConsents() {
        val activity = launch()
        val updates = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<RemoteConfigService>().updates()
        assertEquals(listOf(false), updates.replayCache)
        assertTrue(fragmentNames(activity).toString(), "PrivacyConsentFragment" in fragmentNames(activity))
        buttons(activity.window.decorView).single { it.text == "Accept all" }.performClick()
        idle(4)
        // A reader who is not signed in is offered the paywall once, between the two (the first
        // commit's order of the start's checks); going back goes on.
        assertTrue(fragmentNames(activity).toString(), "PaywallFragment" in fragmentNames(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        idle(4)
        assertTrue(fragmentNames(activity).toString(), "NotificationConsentFragment" in fragmentNames(activity))
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.notification_consent_dismiss)))
        idle(4)
        val screens = fragmentNames(activity)
        assertTrue(screens.toString(), "MainFragment" in screens && screens.none { it.endsWith("ConsentFragment") })
    }

    @Test
    fun storedChoicesGoOnToTheMainScreenAtOnce() {
        storeStartChoices()
        val activity = launch()
        val screens = fragmentNames(activity)
        assertTrue(screens.toString(), "MainFragment" in screens && screens.none { it.endsWith("ConsentFragment") })
    }

    /** Launches the launcher's activity and lets the splash pass, then a second of the clock. */
    private fun launch(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        resumeComposeFrames()
        ShadowChoreographer.setPaused(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, Intent(launch)).setup().get() as FragmentActivity
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            Thread.sleep(20)
            idle(1)
            steps++
        }
        idle(2)
        return activity
    }

    private fun idle(times: Int) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
