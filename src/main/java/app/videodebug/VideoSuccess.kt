/*
 * The success state of the video player screen, carrying one video; equality and hash depend only
 * on video, and toString prints it as Success(video=...).
 */
package app.videodebug

import app.video.VideoItemState

class VideoSuccess(
    val video: VideoItemState,
) : VideoPlayerScreenState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSuccess) return false
        if (video != other.video) return false
        return true
    }

    override fun hashCode(): Int {
        return video.hashCode()
    }

    override fun toString(): String =
        "Success(video=$video)"
}
