/*
 * Adds an untyped, nullable chapter list to a PodcastEpisode and forwards that pair's episode and
 * podcast unchanged.
 */
package podcast

data class PodcastEpisodeWithChapters(
    val podcastEpisode: PodcastEpisode,
    val chapters: List<*>?,
) {
    val episode: Episode
        get() = podcastEpisode.episode

    val podcast: Podcast?
        get() = podcastEpisode.podcast
}
