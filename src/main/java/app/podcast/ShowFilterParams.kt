/*
 * Groups nullable shows, filters and selected filter id as filtering input.
 */
package app.podcast

data class ShowFilterParams(val shows: List<Show>?, val filters: List<ShowsFilter>?, val selectedFilterId: String?) {
    override fun toString(): String = "Param(shows=$shows, filters=$filters, selectedFilterId=$selectedFilterId)"
}
