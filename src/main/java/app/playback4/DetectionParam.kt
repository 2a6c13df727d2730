/*
 * Groups the matching track, ID and index of the previous, current and next item as seen by the
 * database, the playlist UI and the player, plus a history count.
 */
package app.playback4

import audio.model.AudioTrack

data class DetectionParam(
    val activeTrackInDb: AudioTrack?, val prevTrackInPlaylistUI: AudioTrack?, val currentTrackInPlaylistUI: AudioTrack?,
    val nextTrackExpectInPlaylistUI: AudioTrack?, val prevTrackIdInPlayer: String?, val currentTrackIdInPlayer: String?,
    val nextTrackIdInPlayer: String?, val currentTrackIndexInPlaylistUI: Int, val nextTrackIndexInPlaylistUI: Int,
    val prevTrackIndexInPlaylistUI: Int, val currentTrackIndexInPlayer: Int, val nextTrackIndexInPlayer: Int,
    val prevTrackIndexInPlayer: Int, val historyTracksCount: Int
)
