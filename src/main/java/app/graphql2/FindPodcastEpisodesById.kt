/*
 * Holds one episode's __typename, optional Show3 and PodcastEpisodeFragment data.
 */
package app.graphql2

import app.content2.PodcastEpisodeFragment

data class FindPodcastEpisodesById(
	val __typename: String,
	val show: Show3?,
	val podcastEpisodeFragment: PodcastEpisodeFragment,
)
