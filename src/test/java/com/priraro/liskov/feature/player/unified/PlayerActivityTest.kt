package com.priraro.liskov.feature.player.unified

import app.player.state.PlayerActionMinimize
import app.player.state.PlayerActionNavigateBack
import com.priraro.lamarr.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain
import testsupport.resumeComposeFrames

/** The full-screen player activity: it shows the player graph's player and closes on the player's requests. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private fun launch(): PlayerActivity {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        idleMain()
        val host = activity.supportFragmentManager.findFragmentById(R.id.playerNavHostFragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PlayerFragment)
        assertFalse(activity.isFinishing)
        return activity
    }

    @Test
    fun minimizingThePlayerFinishesTheActivity() {
        val activity = launch()
        activity.playerViewModel.handleAction(PlayerActionMinimize)
        idleMain()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backFromThePlayerFinishesTheActivity() {
        val activity = launch()
        activity.playerViewModel.handleAction(PlayerActionNavigateBack)
        idleMain()
        assertTrue(activity.isFinishing)
    }
}
