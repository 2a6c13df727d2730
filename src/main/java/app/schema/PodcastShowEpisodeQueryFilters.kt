package app.schema

import android.support.v4.media.session.BelmetorHelpers
import app.billing3.SessionState

/**
 * Only season varies between instances; excludeTypes and dateRange are fixed terms shared by all.
 */
class PodcastShowEpisodeQueryFilters(val season: BelmetorHelpers) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is PodcastShowEpisodeQueryFilters) {
            val c = other
            // excludeTypes and dateRange are always the default state
            if (SessionState.DEFAULT_STATE == SessionState.DEFAULT_STATE && SessionState.DEFAULT_STATE == SessionState.DEFAULT_STATE) {
                // Equality therefore rests on season alone.
                if (season == c.season) {
                    return true
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Example: if both fixed terms hash to 1 and season to 2, the result is (1*31+1)*31+2 =
        // 994.
        val result =
            ((SessionState.DEFAULT_STATE.hashCode() * 31 + SessionState.DEFAULT_STATE.hashCode()) * 31 + season.hashCode())
        return result
    }

    override fun toString(): String {
        return "PodcastShowEpisodeQueryFilters(excludeTypes=${SessionState.DEFAULT_STATE}, dateRange=${SessionState.DEFAULT_STATE}, season=$season)"
    }
}
