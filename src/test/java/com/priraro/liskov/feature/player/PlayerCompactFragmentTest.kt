package com.priraro.liskov.feature.player

import org.junit.Rule
import testsupport.PlayerSessionServiceRule
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import app.player.ui2.PlayerController
import app.di2.ViewModelGraph
import com.priraro.liskov.feature.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import playerusecase.QueueStore
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import tracks.Track
import testsupport.storeStartChoices

/**
 * The compact player at the foot of the main screen (MainFragment's PlayerCompactFragment, which
 * hosts the player screen's PlayerCompactRoute over the activity's player view model): it shows
 * the queued episode's title and show, and its button starts, pauses and plays that episode
 * on the app's player, its icon following the player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerCompactFragmentTest {

    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()

    @Test
    fun theCompactPlayerShowsTheEpisodeAndItsButtonPlaysAndPausesIt() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val track = Track("t1", "c1", "https://media.test/t1.mp3", "audio", title = "Why markets fear a soft landing",
            showTitle = "Money talks", durationMs = 420_000L)
        graph.get<QueueStore>().set(listOf(track), "fixed", "t1")
        val activity = start()
        assertTrue(fragmentNames(activity).toString(), "PlayerCompactFragment" in fragmentNames(activity))

        fun tagged(tag: String) = windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        fun waitFor(tag: String): SemanticsNode {
            repeat(60) { tagged(tag).firstOrNull()?.let { return it }; idleMain(1, 100) }
            throw AssertionError("no $tag; tags: ${windowSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }}")
        }
        fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
        // The app's player, the session service's, as the controller holds it (connected when a track first starts).
        val controller = graph.get<PlayerController>()
        fun player() = controller.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(controller) as Player?

        val texts = textsUnder(waitFor("compact-player"))
        assertTrue(texts.toString(), "Why markets fear a soft landing" in texts && "Money talks" in texts)

        // Queued, not started: the button (the screen tags it "pause" while paused) starts the
        // episode; then playing, the button (tagged "play") pauses it.
        waitFor("compact-player-pause-button").click()
        waitFor("compact-player-play-button")
        assertEquals("t1", player()!!.currentMediaItem?.mediaId)
        assertTrue(player()!!.playWhenReady)
        waitFor("compact-player-play-button").click()
        waitFor("compact-player-pause-button")
        assertFalse(player()!!.playWhenReady)
    }

    /** The app's start: the main activity, past its splash. */
    private fun start(): FragmentActivity {
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(controller.get())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return controller.get()
    }
}
