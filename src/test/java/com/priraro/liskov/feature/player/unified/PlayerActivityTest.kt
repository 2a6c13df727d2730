package com.priraro.liskov.feature.player.unified

import app.player.state.PlayerActionMinimize
import app.player.state.PlayerActionNavigateBack
import androidx.compose.ui.semantics.SemanticsActions
import com.priraro.lamarr.R
import com.priraro.liskov.feature.dialog.LiskovDialogFragment
import app.di2.ViewModelGraph
import app.dialog.AlertDialog
import app.dialog.AlertDialogManager
import app.dialog.SingleButtonDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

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

    @Test
    fun aPublishedDialogShowsUntilItsButtonClosesIt() {
        val activity = launch()
        // The alert manager that the players' view models publish their dialogs to.
        val alerts = ViewModelGraph.of(activity.application)!!.get<AlertDialogManager>()
        alerts.show(AlertDialog(showDialog = true, title = "Playback failed", text = "Try again later",
            alertDialogButton = SingleButtonDialog("Close", null) { alerts.dismiss() }))
        idleMain()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Dialog") is LiskovDialogFragment)
        val texts = windowSemanticsNodes().flatMap(::textsUnder)
        assertTrue(texts.toString(), "Playback failed" in texts && "Try again later" in texts)
        val close = windowSemanticsNodes().first { SemanticsActions.OnClick in it.config && "Close" in textsUnder(it) }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Dialog"))
    }
}
