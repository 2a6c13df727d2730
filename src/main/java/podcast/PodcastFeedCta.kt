/*
 * Holds a call-to-action's optional text and link, written and read by PodcastFeedCtaSerializer.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedCtaSerializer::class)
data class PodcastFeedCta(
  val text: String? = null,
  val link: String? = null,
)
