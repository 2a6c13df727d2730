package com.priraro.liskov.feature.consent

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.main.MainActivityViewModel
import com.priraro.lamarr.R
import com.sourcepoint.cmplibrary.util.SpUtils
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain
import testsupport.launchInAppGraph

/**
 * The privacy consent screen in the activity graph: it shows the consent library's message, and
 * accepting it stores the consent and leaves the screen for the next start screen.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentFragmentTest {

    @Test
    fun acceptStoresConsentAndMovesOn() {
        val activity = launchInAppGraph(R.id.privacyConsentScreen)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment

        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        println("privacy consent: texts $texts")
        assertTrue(texts.contains("Accept all"))
        assertNull(SpUtils.userConsents(activity).gdpr)

        val mainViewModel = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        assertNull(mainViewModel.stateFlow.value)
        assertTrue(click(activity.window.decorView, "Accept all"))
        idleMain()
        assertNotNull(SpUtils.userConsents(activity).gdpr)
        assertNull(host.navController.currentDestination)
        println("privacy consent: screen after accepting ${mainViewModel.stateFlow.value}")
        assertNotNull(mainViewModel.stateFlow.value)
    }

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
