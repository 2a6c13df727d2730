/*
 * Holds a nullable caption and the caption options (a VideoSurfaceState), each also exposed
 * read-only, and lets callers change the options with a function.
 */
package app.article.ui4

import app.video2.VideoSurfaceState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Store for managing caption state and options
 */
class CaptionStore {
    val _caption = MutableStateFlow<Any?>(null)
    val caption = _caption.asStateFlow()

    val _options = MutableStateFlow(VideoSurfaceState(null, true, false, false, emptyList()))
    val options = _options.asStateFlow()

    fun update(update: (VideoSurfaceState) -> VideoSurfaceState) {
        // retry until the options are swapped without a concurrent change in between
        do {
            // The loop can repeat, so one update call may invoke the given function several times.
            val value = _options.value
        } while (!_options.compareAndSet(value, update(value)))
    }
}
