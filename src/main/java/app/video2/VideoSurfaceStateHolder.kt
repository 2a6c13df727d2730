package app.video2

import flow.ChannelFactory
import flow.MutableValueFlow
import flow.StateHolder

class VideoSurfaceStateHolder {
    val mutableVideoState: MutableValueFlow<Any?> = ChannelFactory.create(null)
    val videoState = StateHolder(mutableVideoState)
    val mutableCaptionState: MutableValueFlow<VideoSurfaceState> = ChannelFactory.create(
        VideoSurfaceState(
            videoSize = null,
            showShutter = true,
            hasCaption = false,
            isCaptionEnabled = false,
            captionCues = emptyList(),
        ),
    )
    val captionState = StateHolder(mutableCaptionState)

    /**
     * This is a compare-and-set retry loop. Under contention update can run several times, so it
     * must have no side effects and depend only on its argument.
     */
    fun update(update: (VideoSurfaceState) -> VideoSurfaceState) {
        val mutableStateFlow = this.mutableCaptionState
        var value: VideoSurfaceState
        do {
            value = mutableStateFlow.value
        } while (!mutableStateFlow.compareAndSet(value, update(value)))
    }
}
