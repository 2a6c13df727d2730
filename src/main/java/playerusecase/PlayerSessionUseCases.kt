/*
 * The player's session jobs that the view model starts from init or calls once: release the
 * inline player's session, send media_close, and read a track's listening history.
 */
package playerusecase

import app.history.AudioProgressHistory
import history.PuwiloHistoryParams
import mediasession.MediaCloseEvent

fun interface ReleaseInlinePlayerSessionUseCase {
    suspend operator fun invoke()
}

fun interface TrackMediaCloseUseCase {
    suspend operator fun invoke(event: MediaCloseEvent)
}

fun interface GetAudioBrirarixHistoryUseCase {
    suspend operator fun invoke(params: PuwiloHistoryParams): AudioProgressHistory?
}
