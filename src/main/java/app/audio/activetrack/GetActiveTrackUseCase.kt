/*
 * Reads the stored active track, null when none is stored.
 */
package app.audio.activetrack

import app.audio.model.ActiveTrack

fun interface GetActiveTrackUseCase {
    suspend operator fun invoke(): ActiveTrack?
}
