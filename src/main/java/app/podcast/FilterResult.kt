/*
 * Carries a filtering outcome: filters, all shows, visible shows, and nullable selected and
 * default filter ids.
 */
package app.podcast

import java.util.ArrayList

data class FilterResult (
    val filters: ArrayList<ShowsFilter>,
    val allShows: ArrayList<Show>,
    val visibleShows: ArrayList<Show>,
    val selectedFilterId: String?,
    val defaultFilterId: String?
) {
    /**
     * Labels output as Result.
     */
    override fun toString(): String =
        "Result(filters=$filters, allShows=$allShows, visibleShows=$visibleShows, " +
            "selectedFilterId=$selectedFilterId, defaultFilterId=$defaultFilterId)"
}
