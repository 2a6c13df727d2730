/*
 * Pairs one piece of content metadata with one playback state, comparing by both.
 */
package app.analytics.media

class MediaEventPayload(
    val content: MediaContentInfo,
    val media: MediaPlaybackInfo,
) {

    /**
     * Equal only when both content and media match by their own field-by-field equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MediaEventPayload) {
            return false
        }

        if (content != other.content) {
            return false
        }

        if (media != other.media) {
            return false
        }

        return true
    }

    /**
     * Both parts are non-null, so the result is simply 31 * content hash + media hash.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + media.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaEventPayload(content=$content, media=$media)"
    }
}
