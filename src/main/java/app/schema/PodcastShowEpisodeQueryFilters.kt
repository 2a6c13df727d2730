/*
 * Wraps an optional season value as a filter whose equality, hash and text form depend only on
 * season, while the two other reported fields are fixed at Optional.Absent.
 */
package app.schema

import com.apollographql.apollo.api.Optional

class PodcastShowEpisodeQueryFilters(val season: Optional<Any?>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is PodcastShowEpisodeQueryFilters) {
            val c = other
            // excludeTypes and dateRange are always the default state
            if (Optional.Absent == Optional.Absent && Optional.Absent == Optional.Absent) {
                if (season == c.season) {
                    return true
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Computes (a*31 + a)*31 + s, where a is Absent's hash and s the season's, so equal
        // seasons give equal hashes.
        val result =
            ((Optional.Absent.hashCode() * 31 + Optional.Absent.hashCode()) * 31 + season.hashCode())
        return result
    }

    override fun toString(): String {
        return "PodcastShowEpisodeQueryFilters(excludeTypes=${Optional.Absent}, dateRange=${Optional.Absent}, season=$season)"
    }
}
