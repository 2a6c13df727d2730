/*
 * Groups a show's GraphQL typename, optional episode list and show fragment data.
 */
package app.graphql

import app.content2.PodcastShowFragment

data class FindPodcastShow2(
    val __typename: String,
    val episodes: Episodes2?,
    val podcastShowFragment: PodcastShowFragment
) {
    /**
     * The text form is labelled FindPodcastShow, without the trailing 2.
     */
    override fun toString(): String =
        "FindPodcastShow(__typename=$__typename, episodes=$episodes, podcastShowFragment=$podcastShowFragment)"
}
