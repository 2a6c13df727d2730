/*
 * Bundles track collections, the active track id and playlist options, filtering listened tracks
 * unless told otherwise.
 */
package app.tracks

data class TrackCollectionRequestParam(
	val trackCollections: List<TrackCollection>,
	val activeTrackId: String,
	val playlistType: String,
	val applyListenedTrackFilter: Boolean = true,
	val replaceExisting: Boolean = false
)
