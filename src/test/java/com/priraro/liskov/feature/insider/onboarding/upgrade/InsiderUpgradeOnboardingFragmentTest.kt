package com.priraro.liskov.feature.insider.onboarding.upgrade

import com.priraro.lamarr.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The Insider upgrade onboarding in the activity graph: its shell shows the title and the button
 * on to the Insider hub around the shows to follow, which it loads from the Insider feed (no server
 * answers here, so the list shows its offline message).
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
}
