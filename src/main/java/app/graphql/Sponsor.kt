/*
 * Pairs a GraphQL __typename with the podcast sponsorship fragment it carries.
 */
package app.graphql

import app.content2.PodcastSponsorship

data class Sponsor(
    val __typename: String,
    val podcastSponsorshipFragment: PodcastSponsorship
)
