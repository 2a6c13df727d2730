/*
 * Holds one nullable saved flag whose serial form comes from PodcastFeedBookmarkSerializer.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedBookmarkSerializer::class)
data class PodcastFeedBookmark(
  val isSaved: Boolean? = null,
)
