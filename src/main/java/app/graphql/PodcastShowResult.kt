/*
 * Holds a podcast show result: its GraphQL type name together with the show fragment fields.
 */
package app.graphql

import app.content2.PodcastShowFragment

data class PodcastShowResult(
        val __typename: String,
    val podcastShowFragment: PodcastShowFragment
) {
    override fun toString(): String {
        return "Show(__typename=$__typename, podcastShowFragment=$podcastShowFragment)"
    }
}
