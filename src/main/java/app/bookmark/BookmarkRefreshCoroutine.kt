/*
 * Refreshes bookmarks, and falls back to reloading the current page and restarting observation
 * only when the refresh reports Failure. A Success shows a snackbar with the returned boolean and
 * stops there. Any other result stops without further work.
 */
package app.bookmark

import androidx.lifecycle.viewModelScope
import app.entitlement.ui.Failure
import app.entitlement.ui.ResultWrapper
import app.entitlement.ui.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.collections3.UseCaseCall
import feature.prompt.RefreshListParam
import feature.prompt.RefreshParam

internal class BookmarkRefreshCoroutine(private val viewModel: BookmarksViewModel, private val featureEnabled: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val i = viewModel.bookmarkUseCases
        val c = i.refreshBookmarks
        val cFlag = RefreshParam(featureEnabled)
        // This runs on the use case's own dispatcher, and the result must be a ResultWrapper or
        // the cast throws.
        val result = withContext(c.dispatcher, UseCaseCall(10, c, cFlag, null))
        val l = result as ResultWrapper<*>
        if (l is Success) {
            val booleanValue = l.value as Boolean
            viewModel.reduceChange(ShowSnackbar(booleanValue))
        }
        if (l !is Failure) return
        val d = i.getBookmarkTeasers
        val f = RefreshListParam(viewModel.currentPage())
        // The fallback fetches teasers for currentPage() on the getBookmarkTeasers dispatcher; a
        // non-List result makes the cast throw.
        val teasers = withContext(d.dispatcher, UseCaseCall(11, d, f, null)) as List<*>
        val list = com.uber.rxdogtag.p.C(teasers, null, null, null, null, 255)
        viewModel.reduceChange(ItemsSource(list))
        val e = viewModel.bookmarkUseCases.observeBookmarks
        val flow = e.execute()
        // The old job is cancelled before the new one starts, so only one ItemsLoader collects
        // bookmarks at a time; this coroutine ends without waiting for it.
        viewModel.bookmarksJob?.cancel(null)
        viewModel.bookmarksJob = viewModel.viewModelScope.launch(
            block = ItemsLoader(flow, viewModel, null),
        )
    }
}
