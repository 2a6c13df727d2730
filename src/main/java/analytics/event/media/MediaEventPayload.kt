/*
 * Pairs content metadata with playback state, so each media event carries both together.
 */
package analytics.event.media

data class MediaEventPayload(
    val content: MediaContentInfo,
    val media: MediaPlaybackInfo,
)
