package app.player.state

import org.junit.Rule
import testsupport.PlayerSessionServiceRule
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.background3.PlayerSessionCallbacks
import app.di2.ViewModelGraph
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import java.time.Duration
import mainscreen.BaseMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.state.PlaybackState
import playerusecase.QueueStore
import testsupport.resumeComposeFrames
import testsupport.windowSemanticsNodes
import tracks.Track

/**
 * The large player's route, as PlayerFragment hosts it, on LargePlayerViewModel from the graph:
 * it shows the queue's active track and its controls, and a tap on play sends the play command
 * to the player session.
 */
@RunWith(RobolectricTestRunner::class)
class LargePlayerScreenRouteTest {
    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()

    class HostActivity : BaseMainActivity()

    class RouteFragment : Fragment(), MavericksView {
        val playerViewModel: LargePlayerViewModel by activityViewModel()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ComposeView(requireContext()).apply {
                setContent {
                    renderPlayerFragmentWithLambda(playerViewModel) { LargePlayerScreenRoute(viewModel = playerViewModel) }
                }
            }

        override fun invalidate() = Unit
    }

    @Test
    fun showsTheActiveTrackAndATapOnPlayPlaysTheSession() {
        resumeComposeFrames()
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val track = Track("t1", "c1", "https://media.test/t1.mp3", "audio", title = "Why markets fear a soft landing", showTitle = "Finance and economics", durationMs = 420_000L)
        graph.get<QueueStore>().set(listOf(track), "fixed", "t1")
        val session = graph.get<PlayerSessionCallbacks>().session
        session.state.value = PlaybackState.Paused

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, RouteFragment()).commitNow()
        // The queue's active track loads on the io dispatcher, so the controls may show before it.
        waitFor { nodes -> nodes.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Why markets fear a soft landing" } } }
        val play = waitFor { nodes -> nodes.firstOrNull { it.tag == "large-player-play-icon" && it.config.getOrNull(SemanticsActions.OnClick) != null } }

        play.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { nodes -> nodes.firstOrNull { it.tag == "large-player-pause-icon" } }
        assertEquals(PlaybackState.Playing, session.state.value)
    }

    private val SemanticsNode.tag get() = config.getOrNull(SemanticsProperties.TestTag)

    /** Runs the main looper until [find] finds a node (at most 6 s). */
    private fun waitFor(find: (List<SemanticsNode>) -> SemanticsNode?): SemanticsNode {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find(windowSemanticsNodes())?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not found; texts on screen: ${texts()}, tags: ${windowSemanticsNodes().mapNotNull { it.tag }}")
    }

    private fun texts() = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
}
