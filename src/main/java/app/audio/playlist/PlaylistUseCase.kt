/*
 * The audio playlist: its tracks in order, and marking a track as listened.
 */
package app.audio.playlist

import app.playlist.model.PlaylistTrack

interface PlaylistUseCase {
    suspend operator fun invoke(): List<PlaylistTrack>

    suspend fun markAsListened(audioId: String)
}
