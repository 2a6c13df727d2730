/*
 * Describes one feed section using the plugin-generated serializer: id, type and order have no
 * default, so decoding fails when any of them is missing. The @Contextual Any lists need a
 * serializer for Any registered in the format's module.
 */
package podcast

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PodcastFeedSection(
  val id: String,
  val type: ContactRecord,
  val headline: String? = null,
  val variant: String? = null,
  val order: Int,
  val items: List<@Contextual Any>? = null,
  val podcast: ChannelState? = null,
  val show: PodcastFeedShow? = null,
  val seasons: List<@Contextual Any>? = null,
  val filters: List<@Contextual Any>? = null,
  val cta: PodcastFeedCta? = null,
  val summary: PodcastFeedSummary? = null,
  val theme: GraphicsLayerWriter? = null,
  val userMetadata: CloseMenuEvent? = null,
)
