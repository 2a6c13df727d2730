/*
 * Builds a state-transform function in one of two modes, chosen by the constructor. The video-list
 * constructor gives a transform that loads a new list into VerticalVideoPlayerUiState and resets
 * the playback flags. The view-model constructor gives one that sets the expansion of a single
 * queue item in AudioPlayerUiState. The input is cast to the mode's state type, so passing the
 * other type throws ClassCastException.
 */
package app.video.ui

import app.audio.AudioPlayerUiState
import app.player.ui2.AudioPlayerViewModel
import app.video.VideoItemState

class StateUpdater private constructor(
    private val mode: Int,
    private val target: Any,
    private val flag: Boolean,
    private val index: Int,
) : (Any?) -> Any? {

    constructor(viewModel: AudioPlayerViewModel, flag: Boolean, index: Int) : this(1, viewModel, flag, index)

    constructor(flag: Boolean, target: ArrayList<VideoItemState>, index: Int) : this(0, target, flag, index)

    /**
     * Mode 0 example: with isShareEnabled true and flag false, sharing becomes disabled; the flag
     * can only turn sharing off, never on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?): Any? {
        return when (mode) {
            0 -> {
                state as VerticalVideoPlayerUiState

                state.copy(
                    videos = target as ArrayList<VideoItemState>,
                    initPosition = index,
                    initialLoading = false,
                    isPlaying = false,
                    isMuted = false,
                    errorState = null,
                    isShareEnabled = state.isShareEnabled && flag
                )
            }
            else -> {
                // An index outside the queue matches no position, so the items are copied
                // unchanged.
                state as AudioPlayerUiState

                // Only the item at the given position takes the new flag
                val items = state.queue.items.mapIndexed { position, item ->
                    if (position == index) item.copy(isExpanded = flag) else item
                }
                state.copy(queue = state.queue.copy(items = items))
            }
        }
    }
}
