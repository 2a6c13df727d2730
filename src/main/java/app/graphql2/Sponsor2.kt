/*
 * Holds a __typename with its PodcastSponsorshipFragment; the custom toString prints both under
 * the label Sponsor.
 */
package app.graphql2

import app.adapters.PodcastSponsorshipFragment

data class Sponsor2(
	val __typename: String,
	val podcastSponsorshipFragment: PodcastSponsorshipFragment,
) {
	override fun toString(): String =
		"Sponsor(__typename=${__typename}, podcastSponsorshipFragment=$podcastSponsorshipFragment)"
}
