package com.priraro.liskov.feature.lannerix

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
 * The cross-entitlement promo in the activity graph: it shows its welcome, benefits and sign-in
 * buttons, and its back arrow asks the activity's view model to leave for the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanneRixPromoFragmentTest {

    @Test
    fun backLeavesForTheMainScreen() {
        val activity = launchInAppGraph(R.id.lanneRixScreen)

        val texts = screenTexts(activity.window.decorView)
        println("lannerix promo: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.cross_entitlement_promo_login_button)))
        assertTrue(texts.contains(activity.getString(R.string.cross_entitlement_promo_listen_to_podcasts)))

        val mainViewModel = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        assertNull(mainViewModel.stateFlow.value)
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.common_content_description_close)))
        idleMain()
        println("lannerix promo: screen after back ${mainViewModel.stateFlow.value}")
        assertNotNull(mainViewModel.stateFlow.value)
    }
}
