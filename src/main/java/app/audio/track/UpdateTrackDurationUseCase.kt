/*
 * Stores a track's duration once the player knows it.
 */
package app.audio.track

fun interface UpdateTrackDurationUseCase {
    suspend operator fun invoke(trackId: String, duration: Long)
}
