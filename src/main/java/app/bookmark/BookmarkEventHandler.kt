/*
 * Turns one untyped callback argument into a bookmarks view-model call chosen by kind. Kind 0
 * starts a reload, 1 rebuilds the UI state's feature flags, 2 builds a stop effect, and 3, 4 and
 * any other kind wrap the teaser in an action for handleAction. Kinds 1 and 2 return the value
 * they build, and the rest return Unit. Each kind casts the argument to the type it expects, so a
 * wrong argument type throws ClassCastException.
 */
package app.bookmark

import app.continuation3.StickyFlagParam
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkScreenStopEffect as CompositionHandler
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.bookmark.bookmarksReloadTask as DispatchingSuspendLambda
import app.bookmark.BookmarksLoadStarted as PaywallDebugState
import app.bookmark.FeatureFlagsValue as PreviewLambdas
import app.content.feed.ArticleTeaser
import kotlinx.coroutines.launch

internal class BookmarkEventHandler(private val viewModel: BookmarksViewModel, private val kind: Int) : Function1<Any, Any> {
    override fun invoke(obj: Any): Any = when (kind) {
        0 -> {
            val tegId = obj as ArticleTeaser
            val f = PaywallDebugState
            viewModel.setState(f)
            // The state is set to the object imported as PaywallDebugState before
            // bookmarksReloadTask is launched, and launch returns at once without waiting for the
            // reload.
            viewModel.viewModelScope.launch(block = DispatchingSuspendLambda(1, viewModel, tegId, null))
            Unit
        }

        1 -> {
            val u = obj as BookmarksUiState
            val b = viewModel
            // Only the feature flags change; every other field keeps its value.
            u.copy(
                featureFlags = PreviewLambdas(
                    b.isRefactoredEnabled(),
                    b.dependencies.featureFlags.isEnabled(StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)),
                ),
            )
        }

        2 -> {
            val scope = obj as DisposableEffectScope
            // The scope argument is not used; each call returns a new BookmarkScreenStopEffect
            // with kind 7.
            CompositionHandler(viewModel, 7)
        }

        3 -> {
            val teaser = obj as ArticleTeaser
            viewModel.handleAction(ArticleTeaserClicked(teaser))
            Unit
        }

        4 -> {
            val teaser = obj as ArticleTeaser
            viewModel.handleAction(AudioClicked(teaser))
            Unit
        }

        else -> {
            val tegId = obj as ArticleTeaser
            viewModel.handleAction(BookmarkClicked(tegId))
            Unit
        }
    }
}
