/*
 * Applies a PlayerAction to the player, with the branch chosen by index. Some branches return a
 * new PlayerState with queue item flags changed. Others update state through the view model and
 * launch analytics coroutines for chapter and seek events. Each branch casts the action to the
 * concrete type it expects, so pairing an index with the wrong action throws ClassCastException.
 */
package app.player.state

import app.analytics.ChapterAction
import app.player.analytics.PlayerAnalyticsImpl
import app.player.analytics.SeekTracking
import app.player.reducer.StateReducer
import app.player.tracking.ChapterEventTracking
import kotlinx.coroutines.launch

/** Lambdas handling a player [action], the one to run is picked by [index]. */
class EpisodeTeaserItem(
    val viewModel: LargePlayerViewModel,
    val action: PlayerAction,
    val index: Int
) : (Any?) -> Any? {

    /**
     * Defaults to index 1, the tab-selection branch.
     */
    constructor(action: PlayerAction, viewModel: LargePlayerViewModel) : this(viewModel, action, 1)

    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                val state = value as PlayerState
                val trackId = (action as ResetCustomQueueDeleteState).trackId
                // Every item is rewritten: items whose trackId matches get true, and all others
                // get false.
                val items = state.queueState.items.map { item ->
                    item.copy(resetDeleteState = item.trackId == trackId)
                }
                state.copy(queueState = state.queueState.copy(items = items))
            }

            1 -> {
                val state = value as PlayerState
                val tab = (action as EpisodeTeaserFlyTitle).tab
                // This is computed before setState, so it compares against the tab selected before
                // the reducer runs. An out-of-range selectedTabIndex yields null from getOrNull
                // and counts as not being on chapters. As a result, the SHOW event fires only when
                // switching into the chapters tab.
                val opensChapters =
                    tab == Chapters.CHAPTERS && state.tabs.getOrNull(state.selectedTabIndex) != Chapters.CHAPTERS
                viewModel.setState(StateReducer(action, 5))
                if (opensChapters) {
                    viewModel.scope.launch(
                        viewModel.dispatcher,
                        block = ChapterEventTracking(viewModel, ChapterAction.SHOW, "inline", null, null, null, 9)
                    )
                }
                Unit
            }

            2 -> {
                val analytics = viewModel.analytics
                val state = value as PlayerState
                val source = if (state.isFullscreen) "fullscreen" else "inline"
                val currentChapter = state.chapters.firstOrNull { it.isCurrent }
                val chapter = (action as ChapterSelected).chapter
                val startPosition = chapter.startPosition
                val duration = (analytics as PlayerAnalyticsImpl).player.progress.state.value.duration
                // Start position as a fraction of duration, clamped to 0..1. For example, a start
                // of 30000 with a duration of 120000 gives 0.25, and a non-positive duration gives
                // null.
                val progress = if (duration > 0L) (startPosition.toDouble() / duration).coerceIn(0.0, 1.0) else null
                // Joins the previous and the chosen chapter titles, for example Intro|Outro, or
                // |Outro when no chapter is current.
                val label = (currentChapter?.title ?: "") + "|" + chapter.title
                viewModel.scope.launch(
                    viewModel.dispatcher,
                    block = ChapterEventTracking(viewModel, ChapterAction.SELECT, source, progress, label, null, 9)
                )
                val seekPosition = chapter.startPosition
                val interactionSource = LargePlayerViewModel.interactionSource("full", state.isFullscreen)
                val tracker = analytics as PlayerAnalyticsImpl
                // Seek tracking here passes false, while the seek-end branch passes true.
                tracker.scope.launch(block = SeekTracking(tracker, interactionSource, seekPosition, false, null))
                Unit
            }

            3 -> {
                val state = value as PlayerState
                val analytics = viewModel.analytics
                val seekPosition = (action as SeekingEndedState).seekPosition
                val interactionSource = LargePlayerViewModel.interactionSource("full", state.isFullscreen)
                val tracker = analytics as PlayerAnalyticsImpl
                tracker.scope.launch(block = SeekTracking(tracker, interactionSource, seekPosition, true, null))
                Unit
            }

            4 -> {
                val state = value as PlayerState
                val selectAction = action as SelectQueueItem
                val isSelected = selectAction.isSelected
                val position = selectAction.position
                // Only the item at position changes; a position outside the list leaves every item
                // as it was.
                val items = state.queueState.items.mapIndexed { i, item ->
                    if (i == position) item.copy(isSelected = isSelected) else item
                }
                state.copy(queueState = state.queueState.copy(items = items))
            }

            else -> {
                val state = value as PlayerState
                val isSelected = (action as SelectAllQueueItems).isSelected
                // Applies the same isSelected value to every queue item.
                val items = state.queueState.items.map { item ->
                    item.copy(isSelected = isSelected)
                }
                state.copy(queueState = state.queueState.copy(items = items))
            }
        }
    }
}
