package com.priraro.liskov.feature.player.unified

import org.junit.Rule
import testsupport.PlayerSessionServiceRule
import app.player.state.PlayerActionMinimize
import app.player.state.PlayerActionShowControls
import app.media2.PipMediaControlReceiver
import com.airbnb.mvrx.withState
import app.player.state.PlayerActionNavigateBack
import app.player.state.PlayerActionCommand
import app.player.state.PlayCommand
import app.background3.PlayerSessionCallbacks
import playback.state.PlaybackState
import androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
import androidx.compose.ui.semantics.SemanticsActions
import com.priraro.lamarr.R
import com.priraro.liskov.feature.dialog.LiskovDialogFragment
import app.di2.ViewModelGraph
import app.dialog.AlertDialog
import app.dialog.AlertDialogManager
import app.dialog.SingleButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import playerusecase.QueueStore
import tracks.Track
import testsupport.resumeComposeFrames
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/** The full-screen player activity: it shows the player graph's player, closes on the player's requests, and its speed and sleep timer controls open their sheets. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()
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

    /**
     * The picture-in-picture window's control (the broadcast of the action that the activity's
     * PiP parameters carry) reaches the player through the screen's receiver: it hides the
     * player's controls, as the first commit's receiver listener (the view model's auto-hide) does.
     */
    @Test
    fun thePictureInPictureControlReachesThePlayer() {
        val activity = launch()
        activity.playerViewModel.handleAction(PlayerActionShowControls)
        idleMain()
        assertTrue(settled(activity) { it.controlsVisible })
        PipMediaControlReceiver.createPipRemoteAction(activity, R.drawable.ic_pause_sharp, R.string.pause, 2).actionIntent.send()
        idleMain(5, 1000)
        assertTrue(settled(activity) { !it.controlsVisible })
    }

    /** A video's controls, once shown, stay for the auto-hide time (4 s) and then hide. */
    @Test
    fun aVideosShownControlsHideOnlyAfterTheAutoHideTime() {
        queueAVideo()
        val activity = launch()
        assertTrue(settled(activity) { it.mediaType == app.sync.model.MediaType2.VIDEO })
        activity.playerViewModel.handleAction(PlayerActionShowControls)
        idleMain(1, 1000)
        assertTrue(settled(activity) { it.controlsVisible })
        idleMain(4, 1000)
        assertTrue(settled(activity) { !it.controlsVisible })
    }

    /** Mavericks applies a state change on its own thread: waits up to 2 s for [check] to hold, and returns it. */
    private fun settled(activity: PlayerActivity, check: (app.player.state.PlayerUiState) -> Boolean): Boolean {
        repeat(40) { if (!withState(activity.playerViewModel, check)) { Thread.sleep(50); idleMain(1, 50) } }
        return withState(activity.playerViewModel, check)
    }

    /** Queues one video track as the player's fixed queue. */
    private fun queueAVideo() {
        ViewModelGraph.of(org.robolectric.RuntimeEnvironment.getApplication())!!.get<QueueStore>()
            .set(listOf(Track("t1", "c1", "https://media.test/t1.mp4", "video", title = "Inside the chip race", durationMs = 600_000L)), "fixed", "t1")
    }

    /**
     * Leaving the app while the player allows picture-in-picture enters it (onUserLeaveHint); once
     * the system reports the mode, the screen shows only the video area, which the activity's
     * picture-in-picture params follow, instead of the large player, which comes back when the
     * mode ends.
     */
    @Test
    fun leavingTheAppShowsOnlyTheVideoInPictureInPicture() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        queueAVideo()
        resumeComposeFrames()
        val controller = Robolectric.buildActivity(PlayerActivity::class.java).setup()
        val activity = controller.get()
        idleMain()
        fun tags() = windowSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        fun waitUntil(what: String, check: () -> Boolean) {
            repeat(40) { if (!check()) idleMain(1, 100) }
            assertTrue("$what; tags: ${tags()}", check())
        }
        val updater = PlayerActivity::class.java.getDeclaredField("pipParamsUpdater").apply { isAccessible = true }.get(activity) as app.pip.PipParamsUpdater
        waitUntil("the large player") { tags().any { it.startsWith("large-player-") } }
        assertNull(updater.sourceView)

        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        waitUntil("only the video") { tags().none { it.startsWith("large-player-") } && updater.sourceView != null }

        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        waitUntil("the large player again") { tags().any { it.startsWith("large-player-") } }
        assertFalse(activity.isFinishing)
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

    @Test
    fun theSpeedAndSleepTimerButtonsOpenTheirSheetsAndThePickedSpeedIsKept() {
        val graph = ViewModelGraph.of(org.robolectric.RuntimeEnvironment.getApplication())!!
        val track = Track("t1", "c1", "https://media.test/t1.mp3", "audio", title = "Why markets fear a soft landing", showTitle = "Finance and economics", durationMs = 420_000L)
        graph.get<QueueStore>().set(listOf(track), "fixed", "t1")
        launch()
        fun tagged(prefix: String) = windowSemanticsNodes().filter { (it.config.getOrNull(SemanticsProperties.TestTag) ?: "").startsWith(prefix) }
        fun waitFor(prefix: String): List<SemanticsNode> {
            repeat(60) { tagged(prefix).takeIf { it.isNotEmpty() }?.let { return it }; idleMain(1, 100) }
            throw AssertionError("no $prefix; tags: ${windowSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }}")
        }
        fun waitGone(prefix: String) {
            repeat(30) { if (tagged(prefix).isNotEmpty()) idleMain(1, 100) }
            assertTrue(tagged(prefix).isEmpty())
        }
        fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

        // The speed control opens the speed sheet, the current speed chosen; a pick closes it and
        // is the one chosen when the sheet opens again.
        fun SemanticsNode.chosen() = config.getOrNull(SemanticsProperties.Selected) == true
        waitFor("large-player-speed-selector").first().click()
        val options = waitFor("video-fullplayer-speed-option-")
        assertTrue(options.count { it.chosen() } == 1)
        val pick = options.first { !it.chosen() }
        val pickTag = pick.config[SemanticsProperties.TestTag]
        pick.click()
        waitGone("video-fullplayer-speed-option-")
        // The pick reaches the player, the session service's.
        val speed = playback.PlaybackSpeed.entries.single { pickTag == "video-fullplayer-speed-option-${it.label}" }.multiplier
        fun playerSpeed() = graph.get<app.player.routing.MediaSessionManager>().session!!.player.playbackParameters.speed
        repeat(30) { if (playerSpeed() != speed) idleMain(1, 100) }
        assertEquals(speed, playerSpeed())
        waitFor("large-player-speed-selector").first().click()
        assertEquals(pickTag, waitFor("video-fullplayer-speed-option-").single { it.chosen() }.config[SemanticsProperties.TestTag])
        waitFor("video-fullplayer-speed-option-").single { it.chosen() }.click()
        waitGone("video-fullplayer-speed-option-")

        // The sleep timer button opens the sleep timer sheet, whose close button closes it.
        waitFor("large-player-sleep-timer-button").first().click()
        waitFor("sleep-timer-close-button").first().click()
        waitGone("sleep-timer-close-button")
        assertTrue(tagged("large-player-sleep-timer-default-label").isNotEmpty())
    }

    /**
     * The sleep timer sheet lists the remote config's options (Off first); a timed pick counts
     * down on the button and pauses the playing track when it runs out, and Off stops the count
     * so that playback goes on, and after End of track no longer pauses the player at the end.
     */
    @Test
    fun theSleepTimerListsItsOptionsAndATimedPickPausesPlaybackAtItsTime() {
        val graph = ViewModelGraph.of(org.robolectric.RuntimeEnvironment.getApplication())!!
        graph.get<QueueStore>().set(listOf(Track("t1", "c1", "https://media.test/t1.mp3", "audio", title = "A quiet hour", durationMs = 4_000_000L)), "fixed", "t1")
        val activity = launch()
        val session = graph.get<PlayerSessionCallbacks>().session
        activity.playerViewModel.handleAction(PlayerActionCommand(PlayCommand))
        idleMain()
        fun tagged(prefix: String) = windowSemanticsNodes().filter { (it.config.getOrNull(SemanticsProperties.TestTag) ?: "").startsWith(prefix) }
        fun waitFor(prefix: String): List<SemanticsNode> {
            repeat(60) { tagged(prefix).takeIf { it.isNotEmpty() }?.let { return it }; idleMain(1, 100) }
            throw AssertionError("no $prefix")
        }
        fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
        fun pick(label: String) {
            waitFor("large-player-sleep-timer-button").first().click()
            val options = waitFor("sleep-timer-option-")
            options.first { label in it.config.getOrNull(ContentDescription).orEmpty() }.click()
            repeat(30) { if (tagged("sleep-timer-option-").isNotEmpty()) idleMain(1, 100) }
        }

        waitFor("large-player-sleep-timer-button").first().click()
        val labels = waitFor("sleep-timer-option-").map { it.config.getOrNull(ContentDescription).orEmpty().joinToString() }
        assertEquals(listOf("Off", "5 minutes", "10 minutes", "30 minutes", "End of track"), labels)
        waitFor("sleep-timer-close-button").first().click()
        idleMain()

        // Off before the time: the count stops and playback goes on past it.
        pick("5 minutes")
        waitFor("large-player-sleep-timer-countdown-label")
        pick("Off")
        idleMain(35, 10_000)
        assertEquals(PlaybackState.Playing, session.state.value)
        assertTrue(tagged("large-player-sleep-timer-default-label").isNotEmpty())

        // Off after End of track: the player no longer pauses at the track's end.
        fun pausesAtTheEnd(): Boolean =
            (graph.get<app.player.routing.MediaSessionManager>().session!!.player as androidx.media3.exoplayer.ExoPlayer).pauseAtEndOfMediaItems
        pick("End of track")
        waitFor("large-player-sleep-timer-end-of-track-label")
        assertTrue(pausesAtTheEnd())
        pick("Off")
        waitFor("large-player-sleep-timer-default-label")
        assertFalse(pausesAtTheEnd())

        // Left to run, the timer pauses the track at five minutes and is off again.
        pick("5 minutes")
        idleMain(29, 10_000)
        assertEquals(PlaybackState.Playing, session.state.value)
        waitFor("large-player-sleep-timer-countdown-label")
        idleMain(2, 10_000)
        assertEquals(PlaybackState.Paused, session.state.value)
        waitFor("large-player-sleep-timer-default-label")

        // A timed pick after End of track takes its place: the player no longer pauses at the track's end.
        pick("End of track")
        waitFor("large-player-sleep-timer-end-of-track-label")
        assertTrue(pausesAtTheEnd())
        pick("5 minutes")
        waitFor("large-player-sleep-timer-countdown-label")
        assertFalse(pausesAtTheEnd())
    }

    /**
     * A row of the queue opens its menu sheet (the more button); the sheet's picks close it and
     * act on that row's track: Add to end and Add next move it to the listener's own queue (its
     * end, its start), which plays right after the playing track; Play now plays it.
     */
    @Test
    fun aQueueRowsMenuMovesOrPlaysItsTrack() {
        val graph = ViewModelGraph.of(org.robolectric.RuntimeEnvironment.getApplication())!!
        val store = graph.get<QueueStore>()
        store.set((1..4).map { Track("t$it", "c$it", "https://media.test/t$it.mp3", "audio", title = "Episode $it", durationMs = 600_000L) }, "fixed", "t1")
        launch()
        fun tagged(prefix: String) = windowSemanticsNodes().filter { (it.config.getOrNull(SemanticsProperties.TestTag) ?: "").startsWith(prefix) }
        fun waitFor(prefix: String): List<SemanticsNode> {
            repeat(60) { tagged(prefix).takeIf { it.isNotEmpty() }?.let { return it }; idleMain(1, 100) }
            throw AssertionError("no $prefix; tags: ${windowSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }}")
        }
        fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
        fun ids() = store.queue.value.tracks.map { it.id }
        // The fixed queue's rows list the tracks after the playing one and its listener's queue: t2, t3, t4 at positions 0, 1, 2.
        fun pick(position: Int, button: String) {
            // The rows lie below the player's controls: the list scrolls to them.
            val more = "tracklist-track-card-ellipsis-icon-for-track-$position"
            repeat(20) {
                if (tagged(more).isEmpty()) {
                    waitFor("queue-track-list").first().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)
                    idleMain(1, 100)
                }
            }
            waitFor(more).first().click()
            waitFor("queue-drawer-menu")
            waitFor(button).first().click()
            repeat(30) { if (tagged("queue-drawer-menu").isNotEmpty()) idleMain(1, 100) }
            assertTrue(tagged("queue-drawer-menu").isEmpty())
        }

        pick(0, "tracklist-ellipsis-menu-add-to-end-button")
        assertEquals(listOf("t1", "t2", "t3", "t4"), ids())
        pick(1, "tracklist-ellipsis-menu-add-next-button")
        assertEquals(listOf("t1", "t4", "t2", "t3"), ids())
        pick(0, "queue-drawer-menu-play-now-button")
        repeat(30) { if (store.queue.value.activeTrack?.id != "t3") idleMain(1, 100) }
        assertEquals("t3", store.queue.value.activeTrack?.id)
    }
}
