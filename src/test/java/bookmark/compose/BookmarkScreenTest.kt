package bookmark.compose

import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.paging.compose.collectAsLazyPagingItems
import app.bookmark.BookmarkClicked
import app.bookmark.BookmarksViewModel
import app.ui.theme.LiskovTheme
import bookmarkutils.previewArticleTeasers
import mainscreen.BaseMainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import compose.provider.SnackbarProvider
import testsupport.idleMain
import testsupport.screenTexts

/**
 * The Saved list over the graph's view model and the device's bookmark store: the empty state when
 * nothing is saved (BookmarkFragmentTest opens the tab with a saved article).
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkScreenTest {
    class HostActivity : BaseMainActivity()

    private fun savedScreenTexts(save: Boolean): List<String> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[BookmarksViewModel::class.java]
        if (save) viewModel.handleAction(BookmarkClicked(previewArticleTeasers().first()))
        idleMain()
        activity.setContent {
            LiskovTheme {
                SnackbarProvider {
                    val viewState by viewModel.state.collectAsState()
                    val items = viewState.pagedBookmarksState.collectAsLazyPagingItems()
                    BookmarkScreen(
                        AccountStatus(0), viewState, {}, {}, {},
                        getBookmarkScreenUiState(viewState, items, showTopLabel = true),
                        rememberLazyListState(), "", 0, items, {}, {}, {}, {},
                    )
                }
            }
        }
        idleMain(8)
        return screenTexts(activity.window.decorView)
    }

    @Test
    fun withNothingSavedTheEmptyStateShows() {
        val texts = savedScreenTexts(save = false)
        assertTrue(texts.toString(), "Nothing saved yet" in texts)
    }
}
