package podcast

import kotlinx.serialization.Serializable

/**
 * One filter tab of a podcast feed's show list: its id, its label and whether it is selected.
 * Every field may be absent from the feed.
 */
@Serializable(with = PodcastFeedFilterSerializer::class)
data class PodcastFeedFilter(
  val id: String? = null,
  val label: String? = null,
  val selected: Boolean? = null
)
