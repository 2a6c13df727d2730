/*
 * A playback failure under its PlaybackErrorCode, with the player's exception as cause.
 */
package app.download

import app.error.ErrorCode
import app.error.ErrorInfo
import app.error.PlaybackErrorCode
import sdk.error.SdkBaseException

class DownloadException(
    val code: PlaybackErrorCode,
    cause: Throwable?,
    info: ErrorInfo?,
) : SdkBaseException(ErrorCode.ERROR, code.name, cause, info) {
    override fun getErrorCode(): String = code.name
}
