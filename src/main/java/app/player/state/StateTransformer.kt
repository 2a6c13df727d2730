/*
 * Applies one PlayerUpdate action to a PlayerUiState, with index naming which action type the
 * action must be. Cases 0, 4 and the default return a new state with the custom queue remapped.
 * Cases 1 to 3 return Unit after side effects: pushing a tab change, tracking chapter analytics on
 * viewModel.scope with viewModel.dispatcher, and seeking the session controller. An action of the
 * wrong type for the index throws on the cast.
 */
package app.player.state

import app.lambdas2.SwitchLambda
import kotlinx.coroutines.launch
import player.analytics.events.ChapterEvent

/**
 * Applies [action] to the [PlayerUiState] of [viewModel], selected by [index].
 */
class StateTransformer(
    val viewModel: PlayerState,
    val action: PlayerUpdate,
    val index: Int
): Function1<PlayerUiState, Any> {

    /**
     * The secondary constructor fixes index 1, so it only builds the SelectBottomTab transformer,
     * and it takes its arguments in swapped order.
     */
    constructor(action: PlayerUpdate, viewModel: PlayerState) : this(viewModel, action, 1)

    override fun invoke(state: PlayerUiState): Any {
        return when (index) {
            0 -> {
                val trackId = (action as ResetCustomQueueDeleteState).trackId
                // Sets the delete flag on items whose trackId matches and clears it on all others,
                // so any earlier delete state on a non-matching item is lost.
                val customQueue = state.playerQueues.customQueue.map { item ->
                    item.copy(isInDeleteState = item.trackId == trackId)
                }
                state.copy(playerQueues = state.playerQueues.copy(customQueue = customQueue))
            }
            1 -> {
                val selectedTab = (action as SelectBottomTab).tab
                // True only when moving into CHAPTERS from another tab; a selectedTabIndex outside
                // tabs yields null, which counts as another tab, while reselecting CHAPTERS sends
                // no event.
                val isEnteringChaptersTab = selectedTab == PlayerTab.CHAPTERS &&
                    state.tabs.getOrNull(state.selectedTabIndex) != PlayerTab.CHAPTERS

                // The tab change is pushed through setState whether or not the show event fires.
                viewModel.setState(SwitchLambda(action, 13))

                if (isEnteringChaptersTab) {
                    viewModel.scope.launch(viewModel.dispatcher) {
                        viewModel.trackChapterEvent(ChapterEvent.SHOW, "inline", null, null)
                    }
                }
                Unit
            }
            2 -> {
                val sessionController = viewModel.playerSessionController
                val source = if (state.isFullscreen) "fullscreen" else "inline"
                val currentChapter = state.chapters.firstOrNull { it.isSelected }
                val chapter = (action as SelectChapter).chapter

                val startMillis = chapter.getStartMillis()
                val durationMs = sessionController.player.playbackState.value.durationMillis
                // Example: a start of 30000 ms in a 120000 ms track gives 0.25; results are
                // clamped to 0..1, and a zero or negative duration yields null instead of
                // dividing.
                val startPercentage = if (durationMs > 0L) {
                    (startMillis.toDouble() / durationMs).coerceIn(0.0, 1.0)
                } else {
                    null
                }

                // Label: "fromTitle|toTitle"
                val label = "${currentChapter?.title ?: ""}|${chapter.title}"
                // The launch returns at once, so the seek below does not wait for tracking to
                // finish.
                viewModel.scope.launch(viewModel.dispatcher) {
                    viewModel.trackChapterEvent(ChapterEvent.SELECT, source, startPercentage, label)
                }

                // Sync with chapter's start position
                sessionController.seekTo(
                    PlayerState.interactionSource("full", state.isFullscreen),
                    chapter.getStartMillis()
                )
                Unit
            }
            3 -> {
                val seekPosition = (action as SeekingEndedState).seekPosition
                // Seeks to the position the seek ended at, tagged with the same interaction source
                // as chapter selection.
                viewModel.playerSessionController.seekTo(
                    PlayerState.interactionSource("full", state.isFullscreen),
                    seekPosition
                )
                Unit
            }
            4 -> {
                val update = action as SelectCustomQueueItem
                val isSelected = update.isSelected
                val position = update.index
                // Only the item at update.index changes; an index outside the queue leaves every
                // item as it was, with no error.
                val customQueue = state.playerQueues.customQueue.mapIndexed { i, item ->
                    if (i == position) item.copy(isSelected = isSelected) else item
                }
                state.copy(playerQueues = state.playerQueues.copy(customQueue = customQueue))
            }
            else -> {
                val selectAll = (action as SelectAllCustomQueueItems).selectAll
                // Gives every item the same isSelected flag, selecting or clearing the whole queue
                // at once.
                val customQueue = state.playerQueues.customQueue.map { item ->
                    item.copy(isSelected = selectAll)
                }
                state.copy(playerQueues = state.playerQueues.copy(customQueue = customQueue))
            }
        }
    }
}
