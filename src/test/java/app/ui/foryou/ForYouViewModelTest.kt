package app.ui.foryou

import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mainscreen.BaseMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain

/**
 * The For You screen's tabs view model, made by the app's graph: the tabs of the default remote
 * config (the gated downloads, newsletters and podcasts tabs hidden), and a click on the selected
 * tab reaching the tab routes as a reselect.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouViewModelTest {
    class HostActivity : BaseMainActivity()

    @Test
    fun theDefaultTabsShowAndAClickOnTheSelectedTabIsAReselect() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[ForYouViewModel::class.java]
        idleMain()
        val tabs = runBlocking { withTimeout(5000) { viewModel.state.first { it.tabList.isNotEmpty() } } }.tabList
        assertEquals(
            listOf(ForYouTab.TOPICS, ForYouTab.BOOKMARKS, ForYouTab.HISTORY, ForYouTab.FEED, ForYouTab.QUIZZES),
            tabs.map { it.forYouTabItem },
        )

        val reselected = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        viewModel.dispatchAction(TabClicked(viewModel.state.value.selectedTab))
        idleMain()
        assertEquals(ForYouTab.TOPICS, runBlocking { withTimeout(5000) { reselected.await() } })
    }
}
