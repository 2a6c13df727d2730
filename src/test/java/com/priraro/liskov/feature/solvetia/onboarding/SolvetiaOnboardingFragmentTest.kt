package com.priraro.liskov.feature.solvetia.onboarding

import androidx.lifecycle.ViewModelProvider
import app.main.MainActivityViewModel
import com.priraro.lamarr.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The registration-wall onboarding screen in the activity graph: it shows its promo and sign-in
 * buttons, and closing it (the first screen, so nothing to pop) makes the activity's view model
 * resolve the next start screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SolvetiaOnboardingFragmentTest {

    @Test
    fun closeResolvesTheNextStartScreen() {
        val activity = launchInAppGraph(R.id.solvetiaOnboardingScreen)

        val texts = screenTexts(activity.window.decorView)
        println("solvetia onboarding: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.solvetia_onboarding_login_btn)))
        assertTrue(texts.contains(activity.getString(R.string.solvetia_onboarding_promo_save_stories)))

        val mainViewModel = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        assertNull(mainViewModel.stateFlow.value)
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.common_content_description_close)))
        idleMain()
        println("solvetia onboarding: next start screen ${mainViewModel.stateFlow.value}")
        assertNotNull(mainViewModel.stateFlow.value)
    }
}
