/*
 * One Function1 class carries many small one-argument functions, and the dispatch index fixed at
 * construction picks which one runs. Most branches take an immutable ForYouFeedUiState and return
 * a copy with one field changed, so callers use it as a state reducer. Other branches apply
 * semantics settings to a SemanticsScope and return Unit. The argument is cast without a check, so
 * pairing an index with the wrong argument type throws ClassCastException.
 */
package app.feed.events

import app.event.Chapter
import app.common.ValueHolder
import app.model.article.Article
import app.player.state.PlayerAction
import app.settings.SettingsUiState
import app.ui.semantics.SemanticsClearHelper
import app.ui.semantics.SemanticsHelper
import app.ui.semantics.SemanticsScope

public class FeedStateLambda(public val dispatchIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each index expects exactly one argument type, and any index above 21 falls to the last
     * branch, which requires an Article.
     */
    override fun invoke(param: Any?): Any? = when (dispatchIndex) {
        // The safe call returns null when the holder itself is null, instead of throwing.
        0 -> (param as ValueHolder?)?.value
        1 -> (param as ForYouFeedUiState).copy(collectionsState = EmptyState.DEFAULT)
        2 -> (param as ForYouFeedUiState).copy(jobTitleUiState = JobTitleUiState(1))
        3 -> (param as ForYouFeedUiState).copy(jobTitleUiState = JobTitleUiState(3))
        // The copy keeps everything else in jobTitleUiState and swaps only its modal state.
        4 -> (param as ForYouFeedUiState).let { it.copy(jobTitleUiState = it.jobTitleUiState.withModalState(IdleState)) }
        5 -> (param as ForYouFeedUiState).let { it.copy(jobTitleUiState = it.jobTitleUiState.withModalState(EmptyState2)) }
        6 -> (param as ForYouFeedUiState).copy(isRefreshing = true)
        7 -> (param as ForYouFeedUiState).copy(isRefreshing = false)
        8 -> (param as ForYouFeedUiState).copy(isLoadingMore = true)
        9 -> SemanticsHelper.setTraversalIndex(param as SemanticsScope, -14.0f).let { }
        10 -> (param as Chapter).let { }
        11 -> (param as Chapter).let { }
        12 -> (param as PlayerAction).let { }
        13 -> (param as PlayerAction).let { }
        14 -> (param as PlayerAction).let { }
        15 -> SemanticsHelper.setTraversalIndex(param as SemanticsScope, -14.0f).let { }
        16 -> SemanticsHelper.setTraversalIndex(param as SemanticsScope, -15.0f).let { }
        17 -> SemanticsHelper.setTraversalIndex(param as SemanticsScope, -14.0f).let { }
        18 -> SemanticsClearHelper.clear(param as SemanticsScope).let { }
        // The scope is marked as a group and then given its traversal index, both on the same
        // node.
        19 -> (param as SemanticsScope).let {
            SemanticsHelper.markAsGroup(it)
            SemanticsHelper.setTraversalIndex(it, -16.0f).let { }
        }
        20 -> (param as Boolean).let { }
        // This branch reduces the settings state rather than the feed state.
        21 -> (param as SettingsUiState).copy(isDownloadNewEditionEnabled = false)
        else -> (param as Article).let { }
    }
}
