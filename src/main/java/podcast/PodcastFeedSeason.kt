/*
 * Every field, the PodcastFeedItem list included, defaults to null, so any of them may be absent
 * when decoded.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable
data class PodcastFeedSeason(
  val id: String? = null,
  val seasonNumber: Int? = null,
  val headline: String? = null,
  val hasMoreEpisodes: Boolean? = null,
  val items: List<PodcastFeedItem>? = null,
)
