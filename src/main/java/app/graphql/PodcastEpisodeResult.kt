/*
 * Holds one podcast episode result: its type name, an optional show and the episode fragment data.
 */
package app.graphql

data class PodcastEpisodeResult(
    val __typename: String,
    val show: PodcastShowResult?,
    val podcastEpisodeFragment: app.content2.PodcastEpisodeFragment
) {
    override fun toString(): String {
        return "FindPodcastEpisodesById(__typename=$__typename, show=$show, podcastEpisodeFragment=$podcastEpisodeFragment)"
    }
}
