package navigationbar

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.di2.ViewModelGraph
import app.dispatch19.HomeNavViewModel
import app.flow.collect.SharedPrefsHelper
import app.dispatch19.NavigateToDestination
import app.dispatch19.NavigationCommand
import app.player.ui2.PlayerViewModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.priraro.lamarr.R
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import mainscreen.BaseMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/** The main screen's bottom bar, on the view models the main screen gives it. */
@RunWith(RobolectricTestRunner::class)
class NavigationBarTest {
    class HostActivity : BaseMainActivity()

    class BarFragment : Fragment(), MavericksView {
        val playerViewModel: PlayerViewModel by fragmentViewModel()
        val navigationViewModel: HomeNavViewModel by activityViewModels()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ComposeView(requireContext()).apply {
                setContent { LiskovNavigationBar(navigationViewModel, playerViewModel) }
            }

        override fun invalidate() = Unit
    }

    private fun openBar(): BarFragment {
        // A shown popup (the tooltip) asks for a frame on every frame: frames come only as the
        // clock moves, so the looper can go idle.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = BarFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        return fragment
    }

    @Test
    fun theBarShowsTheTabsAndTheWeeklyTooltipAndATapOnAnotherTabAsksTheViewModelToOpenIt() {
        val fragment = openBar()
        val nodes = windowSemanticsNodes()
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        val items = fragment.navigationViewModel.state.value.navigationBarItems
        assertTrue(items.size > 1)
        assertTrue("texts on screen: $texts", items.all { it.label in texts })
        // The weekly tab's tooltip shows on the first start.
        val weekly = items.first { it.navBarPageId == "navigationWeekly" }
        assertTrue("texts on screen: $texts", weekly.tooltip!!.title in texts)

        val events = mutableListOf<NavigationCommand>()
        fragment.navigationViewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            fragment.navigationViewModel.eventFlow.collect { events += it }
        }
        val tab = nodes.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && weekly.label in textsUnder(node)
        }
        assertTrue("no tappable weekly tab", tab != null)
        tab!!.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        assertEquals(R.id.navigationWeekly, (events.single() as NavigateToDestination).destinationId)
    }

    @Test
    fun theWeeklyTooltipShownOnAnEarlierRunShowsNoMore() {
        // Recorded under the key that the debug menu's tooltip reset clears.
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<SharedPrefsHelper>().putBoolean("has_shown_weekly_tab_tooltip", true)
        val fragment = openBar()
        val texts = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue("texts on screen: $texts", fragment.navigationViewModel.state.value.navigationBarItems.any { it.label in texts })
        assertFalse("texts on screen: $texts", fragment.getString(R.string.weekly_tab_tooltip_title) in texts)
    }
}
