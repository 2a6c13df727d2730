/*
 * Pairs a required episode with a podcast that may be null.
 */
package podcast

data class PodcastEpisode(
    val podcast: Podcast?,
    val episode: Episode,
)
