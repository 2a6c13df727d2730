/*
 * Wraps one sponsor object from a podcast response: the __typename and the parsed sponsorship
 * fragment, compared, hashed and printed by both fields together.
 */
package app.graphql2

import app.adapters.PodcastSponsorshipFragment

class Sponsor(
    val typename: String,
    val podcastSponsorshipFragment: PodcastSponsorshipFragment,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sponsor) return false
        if (typename != other.typename) return false
        if (podcastSponsorshipFragment != other.podcastSponsorshipFragment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + podcastSponsorshipFragment.hashCode()
        return result
    }

    /**
     * Labels the typename field __typename, the GraphQL field name used in the query documents,
     * rather than the Kotlin property name.
     */
    override fun toString(): String =
        "Sponsor(__typename=$typename, podcastSponsorshipFragment=$podcastSponsorshipFragment)"
}
