/*
 * Routes bookmark screen callbacks into BookmarksViewModel: loading for a teaser, refreshing
 * feature flags in the UI state, a cache effect, and clicks that become effects. Each instance
 * serves one case, fixed by the selector at construction. An argument of the wrong type throws
 * ClassCastException.
 */
package app.bookmarks

import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import app.coroutines.actions.DispatchLambda
import app.coroutine.DisposableCacheEffect
import app.model.article.Article
import app.remoteconfig.StickyFlagParam
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

// Handles one of several bookmark screen callbacks, chosen by [selector].
class TeaserActionHandler(
    private val viewModel: BookmarksViewModel,
    private val selector: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> {
            value as Article
            // Applies the start-load change synchronously, before launching, so it always comes
            // before anything the launched work dispatches.
            viewModel.applyChange(StartLoadAction)
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                null,
                null,
                DispatchLambda(viewModel, value, null, 19),
                3
            )
            Unit
        }

        // Keeps every other state field and replaces only the flags, which are read fresh from the
        // view model and remote config on each call.
        1 -> {
            (value as BookmarkUiState).copy(
                bookmarkFeatureFlags = BookmarkFeatureFlags(
                    isRefactorEnabled = viewModel.isRefactorEnabled(),
                    isNewEpisodeTeaserAvailable = viewModel.bookmarksUseCases.featureFlags.isEnabled(StickyFlagParam(RemoteConfigKey.NEW_EPISODE_TEASER_ENABLED, false))
                )
            )
        }

        // Ignores its argument and returns a new effect bound to the view model.
        2 -> DisposableCacheEffect(viewModel, 15)

        // Cases 3 and 4 and every selector above 4 wrap the article in a click effect, so any
        // unknown selector becomes a bookmark click.
        3 -> {
            value as Article
            viewModel.dispatchAction(ArticleTeaserClicked(value))
        }

        4 -> {
            value as Article
            viewModel.dispatchAction(AudioClicked(value))
        }

        else -> {
            value as Article
            viewModel.dispatchAction(BookmarkClicked(value))
        }
    }
}
