/*
 * Track ids compared without surrounding blanks or case; a null id stays null.
 */
package playbackutil

object TrackIdNormalizer {
    fun normalize(trackId: String?): String? = trackId?.trim()?.lowercase()
}
