/*
 * The tracks the player knows: the one playing now, and the queued ones fetched ahead of time.
 */
package audio

import tracks.Track

interface AudioTrackRepository {
    suspend fun getCurrentTrack(): Track?

    suspend fun prefetch(tracks: List<Track>)
}
