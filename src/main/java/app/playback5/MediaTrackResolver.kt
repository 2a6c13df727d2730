/*
 * Builds the StreamItem handed to the player for a track. It copies the track's id, URL, titles
 * and ids, and if the offline manifest resolver knows the URL, it swaps in the offline manifest's
 * URI and stream keys.
 */
package app.playback5

import mapper.MediaItemMapper
import playeritem.MediaSourceItem
import app.sync.OfflineManifestResolver
import app.sync.VideoUrlResolver
import stream.StreamItem

class MediaTrackResolver(
    private val mediaItemMapper: MediaItemMapper,
    private val offlineMediaResolver: OfflineManifestResolver,
    private val mediaStreamUriRefresher: VideoUrlResolver
) {
    suspend fun refreshStreamUri(track: MediaSourceItem): StreamItem {
        val contentTrack = (track as? MediaSourceItem)
            ?: throw IllegalStateException("Unknown trackContent type, use PlayerContentTrack instead")
        // The caller must pass an item with an audio track, or this throws NullPointerException.
        val mediaTrack = contentTrack.audioTrack!!
        // The base item is never marked live and starts with no stream keys.
        val baseItem = StreamItem(
            id = mediaTrack.trackId,
            uri = mediaTrack.audioUrl,
            title = mediaTrack.title,
            sectionTitle = mediaTrack.sectionTitle,
            imageUrl = mediaTrack.imageUrl ?: "",
            isLive = false,
            assetId = mediaTrack.assetId,
            streamKeys = emptyList(),
            narrationArticleId = mediaTrack.narrationArticleId
        )
        // The offline lookup is keyed by the original audio URL. When no manifest is found, the
        // online item is returned unchanged.
        return offlineMediaResolver.resolveOfflineManifest(baseItem.uri)?.let { manifest ->
            baseItem.copy(
                uri = manifest.uri,
                streamKeys = manifest.streamKeys
            )
        } ?: baseItem
    }
}
