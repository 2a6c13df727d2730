/*
 * Owns two state flows, each also exposed read-only: one carries the surface holder published by
 * VideoSurface, the other the video size, shutter and caption state.
 */
package app.video2

import kotlinx.coroutines.flow.MutableStateFlow as MutableValueFlow
import kotlinx.coroutines.flow.asStateFlow

class VideoSurfaceStateHolder {
    val mutableVideoState: MutableValueFlow<Any?> = MutableValueFlow(null)
    val videoState = mutableVideoState.asStateFlow()
    /**
     * Starts with the shutter shown and no captions until the first update.
     */
    val mutableCaptionState: MutableValueFlow<VideoSurfaceState> = MutableValueFlow(
        VideoSurfaceState(
            videoSize = null,
            showShutter = true,
            hasCaption = false,
            isCaptionEnabled = false,
            captionCues = emptyList(),
        ),
    )
    val captionState = mutableCaptionState.asStateFlow()

    /**
     * Applies update atomically by retrying until the value it read is still current, so under
     * contention update may run several times.
     */
    fun update(update: (VideoSurfaceState) -> VideoSurfaceState) {
        val mutableStateFlow = this.mutableCaptionState
        var value: VideoSurfaceState
        do {
            value = mutableStateFlow.value
        } while (!mutableStateFlow.compareAndSet(value, update(value)))
    }
}
