package app.bookmark

import androidx.lifecycle.ViewModelProvider
import app.bookmarks.BookmarkLocalDataSource
import app.di2.ViewModelGraph
import bookmarkutils.previewArticleTeasers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mainscreen.BaseMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain
import testsupport.waitFor

/** The saved articles screen's view model, made by the app's graph, over the device's bookmark store. */
@RunWith(RobolectricTestRunner::class)
class BookmarksViewModelTest {
    class HostActivity : BaseMainActivity()

    @Test
    fun theBookmarkButtonSavesTheArticleAndASecondTapRemovesIt() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[BookmarksViewModel::class.java]
        val store = ViewModelGraph.of(activity.application)!!.get(BookmarkLocalDataSource::class.java)
        val teaser = previewArticleTeasers().first()

        viewModel.handleAction(BookmarkClicked(teaser))
        idleMain()
        val saved = runBlocking { withTimeout(5000) { store.observeBookmarkedArticles().first { it.isNotEmpty() } } }
        assertEquals(listOf(teaser.id to teaser.title), saved.map { it.id to it.title })

        viewModel.handleAction(BookmarkClicked(teaser))
        idleMain()
        runBlocking { withTimeout(5000) { store.observeBookmarkedArticles().first { it.isEmpty() } } }
    }

    @Test
    fun aPullToRefreshEndsWithTheRefreshIndicatorOff() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[BookmarksViewModel::class.java]
        idleMain()

        viewModel.handleAction(BookmarksAction.Refresh)
        idleMain()
        assertTrue(waitFor { !viewModel.uiState().value.isRefreshing })
    }
}
