/*
 * Serializable media record whose four properties all default to null, so any key may be absent.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable
data class PodcastFeedMedia(
    val assetId: String? = null,
    val url: String? = null,
    val durationInSeconds: Int? = null,
    val mediaType: String? = null,
)
