/*
 * Request for a track collection, where applyListenedTrackFilter defaults to true and
 * replaceExisting defaults to false.
 */
package app.continuation4

import audio.model.AudioTrack

data class TrackCollectionRequestParam(
    val trackCollections: List<AudioTrack>,
    val activeTrackId: String,
    val playlistType: String,
    val applyListenedTrackFilter: Boolean = true,
    val replaceExisting: Boolean = false,
)
