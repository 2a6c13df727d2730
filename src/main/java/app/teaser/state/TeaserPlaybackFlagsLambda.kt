/*
 * Maps a teaser's playback status, optional media info and pressed flag into a VideoUiState.
 */
package app.teaser.state

import app.player3.BufferingStatus
import app.player3.Error
import app.player3.IdleStatus
import app.player3.MediaInfo
import app.player3.PlaybackStatus
import app.player3.Stopped
import app.helpers3.toPlaybackError
import app.video.player.VideoUiState
import app.error.ContentType as ErrorSource

internal fun teaserPlaybackFlags(
    playback: PlaybackStatus,
    mediaInfo: MediaInfo?,
    pressed: Boolean,
): VideoUiState {
    // Playing needs a press and any status other than Stopped.
    val playing = pressed && playback !is Stopped
    val buffering =
        playback is IdleStatus || playback is BufferingStatus
    // With no media info, muted and both caption flags are false.
    val muted = mediaInfo?.isMuted ?: false
    val captionsAvailable = mediaInfo?.hasCaptions ?: false
    val captionsEnabled = mediaInfo?.isCaptionEnabled ?: false
    // 정지 사유가 오류일 때만 표시용 오류로 변환
    val error =
        ((playback as? Stopped)?.reason as? Error)
            ?.exception
            ?.toPlaybackError()
            ?.toDisplayError(ErrorSource.INSIDER_VIDEO)
    // The arguments are positional, so their order must match the VideoUiState constructor's
    // parameters.
    return VideoUiState(
        playing,
        buffering,
        muted,
        captionsAvailable,
        captionsEnabled,
        error,
    )
}
