/*
 * Applies one kind of update to the player's UI state, each time by copying the current value with
 * some fields changed. Kind 0 treats the value as an API error and, only when the player is
 * attached and visible or in the foreground, shows the thumbnail with a display error. Kind 1 sets
 * the video size, and any other kind sets isPlaying.
 */
package app.player

import android.util.SizeF
import app.error.ContentType as ErrorSource
import sdk.error.SdkBaseException as ApiErrorException

class VideoStateUpdater(val player: FeaturedVideoPlayer, val kind: Int) :
    Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // The value must have the type its kind expects; otherwise the cast throws
        // ClassCastException.
        when(kind){
            0 ->{
                val t = value as ApiErrorException;
                if ((player.visible || player.inForeground) && player.attached) {
                    val uiState = player.uiState
                    uiState.m(
                        null,
                        uiState.value.copy(
                            showThumbnail = true,
                            errorInfo = t.toDisplayError(ErrorSource.INSIDER_VIDEO)
                        )
                    )
                }
            }
            1 ->{
                val updateVideoSize = value as SizeF
                val uiState = player.uiState
                uiState.m(
                    null,
                    uiState.value.copy(
                        videoSize = updateVideoSize
                    )
                )
            }
            else-> {
                val updatePlaying = value as Boolean
                val uiState = player.uiState
                uiState.m(
                    null,
                    uiState.value.copy(
                        isPlaying = updatePlaying
                    )
                )

            }
        }

    }


}
