/*
 * Stores the track that plays now as the active track.
 */
package app.audio.track

import app.audio.model.ActiveTrack

fun interface SetActiveTrackUseCase {
    suspend operator fun invoke(track: ActiveTrack)
}
