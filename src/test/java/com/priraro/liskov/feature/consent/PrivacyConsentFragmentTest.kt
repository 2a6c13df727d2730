package com.priraro.liskov.feature.consent

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppViewModelFactory
import app.main.MainActivityViewModel
import com.priraro.lamarr.R
import com.sourcepoint.cmplibrary.util.SpUtils
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The privacy consent screen in the activity graph: it shows the consent library's message, and
 * accepting it stores the consent and leaves the screen for the next start screen.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentFragmentTest {

    @Test
    fun acceptStoresConsentAndMovesOn() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_activity_nav_graph)
        graph.setStartDestination(R.id.privacyConsentScreen)
        host.navController.graph = graph
        idle()

        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        println("privacy consent: texts $texts")
        assertTrue(texts.contains("Accept all"))
        assertNull(SpUtils.userConsents(activity).gdpr)

        val mainViewModel = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        assertNull(mainViewModel.stateFlow.value)
        assertTrue(click(activity.window.decorView, "Accept all"))
        idle()
        assertNotNull(SpUtils.userConsents(activity).gdpr)
        assertNull(host.navController.currentDestination)
        println("privacy consent: screen after accepting ${mainViewModel.stateFlow.value}")
        assertNotNull(mainViewModel.stateFlow.value)
    }

    /** Makes its view models from the app's graph, as the main activity does. */
    class HostActivity : FragmentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
    }

    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    private fun click(view: View, label: String): Boolean {
        if (view is Button && view.text.toString() == label) return view.performClick()
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), label)) return true
        return false
    }
}
