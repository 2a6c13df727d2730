/*
 * Holds a show's optional metadata, with every field defaulting to null; PodcastFeedShowSerializer
 * encodes it and resolves topics entries through the format's contextual serializer for Any.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable(with = PodcastFeedShowSerializer::class)
data class PodcastFeedShow(
  val id: String? = null,
  val title: String? = null,
  val description: String? = null,
  val imageUrl: String? = null,
  val slug: String? = null,
  val topics: List<Any>? = null,
  val teaserColourLight: String? = null,
  val teaserColourDark: String? = null,
  val teaserColourLightSecondary: String? = null,
  val teaserColourDarkSecondary: String? = null,
  val showBrand: String? = null,
)
