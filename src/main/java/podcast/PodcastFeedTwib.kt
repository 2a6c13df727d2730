/*
 * Serializable record whose four fields all default to null when absent.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable
public data class PodcastFeedTwib(
    val id: String? = null,
    val title: String? = null,
    val publishedDate: String? = null,
    val audio: PodcastFeedAudio? = null,
)
