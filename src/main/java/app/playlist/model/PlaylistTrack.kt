/*
 * One track of the audio playlist: ids, address, duration and last position, and whether it is
 * the active one.
 */
package app.playlist.model

import app.media.model.AudioTrack

data class PlaylistTrack(
    val audioId: String,
    val audioUrl: String,
    val duration: Long = 0L,
    val lastPlaybackPosition: Long = 0L,
    val assetId: String? = null,
    val isActive: Boolean = false,
) : AudioTrack
