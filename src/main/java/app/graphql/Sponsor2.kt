/*
 * Pairs a __typename string with a PodcastSponsorship fragment, and equals and hashCode compare
 * both fields as one value.
 */
package app.graphql

import app.content2.PodcastSponsorship

class Sponsor2(val __typename: String, val podcastSponsorshipFragment: PodcastSponsorship) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sponsor2) return false
        if (__typename != other.__typename) return false
        if (podcastSponsorshipFragment != other.podcastSponsorshipFragment) return false
        return true
    }

    /**
     * Neither field is nullable, so there is no null fallback: the result is 31 times the
     * __typename hash plus the fragment hash.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + podcastSponsorshipFragment.hashCode()
        return result
    }

    override fun toString(): String {
        return "Sponsor(__typename=$__typename, podcastSponsorshipFragment=$podcastSponsorshipFragment)"
    }

}
