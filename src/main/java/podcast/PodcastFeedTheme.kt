package podcast

import kotlinx.serialization.Serializable

/**
 * A podcast feed item's colours for light and dark mode; either variant may be absent.
 */
@Serializable(with = PodcastFeedThemeSerializer::class)
data class PodcastFeedTheme(
  val light: PodcastFeedThemeColors? = null,
  val dark: PodcastFeedThemeColors? = null
)
