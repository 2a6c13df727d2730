/*
 * The player's session jobs that the view model starts from init or calls once: release the
 * inline player's session and read a track's listening history.
 */
package playerusecase

import app.history.AudioProgressHistory
import history.PuwiloHistoryParams

fun interface ReleaseInlinePlayerSessionUseCase {
    suspend operator fun invoke()
}

fun interface GetAudioBrirarixHistoryUseCase {
    suspend operator fun invoke(params: PuwiloHistoryParams): AudioProgressHistory?
}
