/*
 * Holds two optional colour strings, both defaulting to null, and is serializable.
 */
package podcast

import kotlinx.serialization.Serializable

@Serializable
data class PodcastFeedThemeColors(
  val textColour: String? = null,
  val secondaryTextColour: String? = null
) {
  companion object
}
