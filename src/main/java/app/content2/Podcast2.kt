/*
 * Holds a type name, an optional show and a podcast episode teaser.
 */
package app.content2

data class Podcast2 (
      val __typename: String,
    val show: Show4?,
    val podcastEpisodeTeaser: PodcastEpisodeTeaser
)
