/*
 * Bundles the player session callbacks, the chapter response holder and the active audio track use
 * case into one object.
 */
package playback.sessions

import app.ads4.ResponseHolder
import app.background3.PlayerSessionCallbacks
import continuations.ObserveActiveAudioTrackFlowUseCase

class PlaybackSessionDependencies(
    val primaryPlayerSessionController: PlayerSessionCallbacks,
    val observeChaptersByMediaTrackIdUseCase: ResponseHolder,
    val observeActiveAudioTrackFlowUseCase: ObserveActiveAudioTrackFlowUseCase,
)
