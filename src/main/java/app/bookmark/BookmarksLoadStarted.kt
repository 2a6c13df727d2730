package app.bookmark

import androidx.compose.runtime.DisposableEffectResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.content.feed.ArticleTeaser

/**
 * What kinds 0 and 2 of [BookmarkEventHandler] (lambdas of another version of the saved articles
 * screen) do on this view model. Kind 0 starts loading for a teaser: the state shows loading
 * ([BookmarksLoadStarted]), then [bookmarksReloadTask] loads the saved articles again, as
 * [BookmarksViewModel.retry] does. Kind 2's effect stops the screen when it leaves
 * ([BookmarkScreenStopEffect]).
 */
object BookmarksLoadStarted : (BookmarksUiState) -> BookmarksUiState {
    override fun invoke(state: BookmarksUiState): BookmarksUiState = state.copy(isLoading = true)
}

/** The load that kind 0 launches in the view model's scope, for [teaser]; [kind] is its task's kind. */
@Suppress("UNUSED_PARAMETER")
fun bookmarksReloadTask(
    kind: Int,
    viewModel: BookmarksViewModel,
    teaser: ArticleTeaser,
    completion: Continuation<Any?>?,
): suspend CoroutineScope.() -> Unit = { viewModel.refresh(true) }

/** Stops the saved list's screen when the effect leaves the composition; [kind] is its kind. */
class BookmarkScreenStopEffect(private val viewModel: BookmarksViewModel, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onScreenStopped()
    }
}
