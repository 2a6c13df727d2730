/*
 * Groups a typename, an optional show and a required podcast episode fragment, printed under the
 * Podcast label.
 */
package app.content2

data class PodcastHolder(
    val __typename: String,
    val show: Show3?,
    val podcastEpisodeFragment: PodcastEpisodeFragment,
) {
    override fun toString(): String =
        "Podcast(__typename=$__typename, show=$show, podcastEpisodeFragment=$podcastEpisodeFragment)"
}
