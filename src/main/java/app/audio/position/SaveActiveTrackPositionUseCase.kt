/*
 * Stores where the active track stands (its ids, position and duration).
 */
package app.audio.position

import app.playback4.PlaybackInfo

fun interface SaveActiveTrackPositionUseCase {
    suspend operator fun invoke(info: PlaybackInfo)
}
