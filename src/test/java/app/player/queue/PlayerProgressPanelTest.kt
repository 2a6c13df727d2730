package app.player.queue

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.player.state.PlayerAction
import app.player.state.PlayerActionToggleMode
import app.playback4.PlaybackProgress
import app.sync.model.MediaType2
import app.ui.theme.LiskovThemePreview
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The large player's progress panel: its time labels and the mode button's action. */
@RunWith(RobolectricTestRunner::class)
class PlayerProgressPanelTest {

    @Test
    fun thePanelShowsPositionAndDurationAndItsModeButtonAsksToSwitchMode() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val actions = mutableListOf<PlayerAction>()
        val view = ComposeView(activity).apply {
            setContent {
                LiskovThemePreview {
                    PlayerProgressPanel(
                        isActive = true,
                        progressState = PlaybackProgress(65_000L, 240_000L),
                        onSeek = { actions += it },
                        mediaType = MediaType2.AUDIO,
                    )
                }
            }
        }
        activity.setContentView(view)
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        walk(composeRoot(view).semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue("texts on screen: $texts", "1:05" in texts && "4:00" in texts)
        // In audio mode the button offers video.
        assertTrue("texts on screen: $texts", "Switch to video" in texts)

        val button = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "large-player-mode-button" }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<PlayerAction>(PlayerActionToggleMode), actions)
    }

    private fun composeRoot(view: View): ViewRootForTest {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return composeRoot(view.getChildAt(i)) }
            }
        }
        throw NoSuchElementException("no Compose root under $view")
    }
}
