/*
 * Runs one bookmark-screen background task inside the caller's coroutine. The tasks cover sync and
 * migration triggers, bookmark loading and refresh, and observers of user state and the
 * saved-stories prompt. Each task takes its collaborators from the view model's dependencies or
 * bookmarkUseCases and reports back through setState, reduceChange or setLoading.
 */
package app.bookmark

import app.continuation3.DefaultFlagParam
import androidx.lifecycle.viewModelScope
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.zq_2
import app.videohome.SuspendWrapper
import app.player2.ArticleAction
import app.callbacks5.CompletionLambda
import app.ui.expandable.Function0Lambda
import app.entitlement.ui.Failure
import app.entitlement.ui.ResultWrapper
import app.entitlement.ui.Success
import app.logging4.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ni1.v_2
import app.analytics.AnalyticsEvent
import app.collections3.UseCaseCall
import feature.prompt.PromptLambda
import feature.prompt.RefreshParam
import app.teaser.RunnableItem
import app.flow.collect.SharedStoreKeys
import sdk.error.SdkBaseException as ApiErrorException

// `kind` selects which of the bookmark screen's background tasks runs.
internal class BookmarkScreenCoroutine(private val viewModel: BookmarksViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val a3 = viewModel.dependencies.bookmarkSync.remoteSync
                a3.sync()
            }

            1 -> {
                val q = viewModel.dependencies.articleTracker as zq_2
                // Casting articleTracker to zq_2 throws ClassCastException for any other tracker
                // type; the current bookmarks are wrapped in a RunnableItem and passed to
                // app.trace3.E.
                val c = RunnableItem(viewModel.currentBookmarks())
                app.trace3.E(c)
            }

            2 -> {
                val c = viewModel.dependencies.bookmarkSync.syncSettings
                c.setEnabled(true)
            }

            3 -> {
                val e = Function0Lambda(15)
                // The state is set and the event tracked before migrate() runs, so both still
                // happen if migration then fails.
                viewModel.setState(e)
                viewModel.analytics.track(AnalyticsEvent, null)
                val p = viewModel.dependencies.bookmarkMigration
                p.migrate()
            }

            4 -> {
                try {
                    // This loads with false, while the refresh path below passes true, and reduces
                    // with FlowStateReducer mode 0. Only ApiErrorException, an alias of
                    // SdkBaseException, is caught; any other exception propagates.
                    val teasers = viewModel.loadBookmarkTeasers(false)
                    viewModel.setState(FlowStateReducer(teasers, 0))
                } catch (b: ApiErrorException) {
                    viewModel.setState(Function0Lambda(16))
                    Logger2.d("Error loading bookmarks ${b.reason}")
                }
            }

            5 -> {
                viewModel.pendingBookmarkRemoval.emit(null)
            }

            6 -> {
                val b1 = viewModel.bookmarkUseCases.getBookmarkIds
                val l = b1.execute() as ResultWrapper<*>
                // On Success the previous bookmarksJob is cancelled before an ItemsLoader starts
                // on the id flow, and loading is switched on after that launch. A result that is
                // neither Success nor Failure changes nothing.
                if (l is Success) {
                    val flow = l.value as Flow<*>
                    viewModel.bookmarksJob?.cancel(null)
                    viewModel.bookmarksJob = viewModel.viewModelScope.launch(
                        block = ItemsLoader(flow, viewModel, null),
                    )
                    viewModel.setLoading(true)
                }
                if (l is Failure) {
                    viewModel.reduceChange(BookmarkIdsLoadFailed)
                }
            }

            7 -> {
                val h = viewModel.dependencies.userSession.userRepository
                val flow = v_2.s(
                    h.userState.distinctUntilChangedBy(Function0Lambda(17)),
                    1,
                )
                // collect suspends here until the flow completes or this coroutine is cancelled,
                // handing each value to CollectorLambda.
                flow.collect(CollectorLambda(viewModel, 1))
            }

            8 -> {
                val o2 = viewModel.dependencies.savedStoriesPrompt
                val r0 = o2.preferences.observeInt(SharedStoreKeys.SAVED_STORIES_PROMPT_COUNT, 0)
                // The flag is read once when this task starts, so a later flag change does not
                // reach PromptLambda until the task runs again.
                val b2 = o2.featureFlags.isEnabled(DefaultFlagParam(RemoteConfigKey.REMOTE_SAVED_STORIES_XE_PROMPT_ENABLED, false, 4))
                val z = b2
                val i = o2.userRepository.userState
                val g1 = PromptLambda(o2, z, null)
                val flow = v_2.q(
                    SuspendWrapper(r0, i, g1, 6),
                )
                // stateIn with only a scope suspends until the combined flow emits its first
                // value, then keeps it shared in viewModelScope.
                val state = flow.stateIn(viewModel.viewModelScope)
                v_2.l(
                    state,
                    ArticleAction(viewModel, null, 13),
                )
            }

            else -> {
                viewModel.reduceChange(RefreshStarted)
                try {
                    // Any Exception from either path ends in CompletionLambda(e, 25). In the
                    // refactored path the use-case result is discarded, so RefreshFinished follows
                    // every refresh that does not throw.
                    if (viewModel.isRefactoredEnabled()) {
                        val c = viewModel.bookmarkUseCases.refreshBookmarks
                        withContext(c.dispatcher, UseCaseCall(10, c, RefreshParam(true), null))
                        viewModel.reduceChange(RefreshFinished)
                    } else {
                        val teasers = viewModel.loadBookmarkTeasers(true)
                        viewModel.setState(FlowStateReducer(teasers, 1))
                    }
                } catch (e: Exception) {
                    viewModel.setState(CompletionLambda(e, 25))
                }
            }
        }
    }
}
