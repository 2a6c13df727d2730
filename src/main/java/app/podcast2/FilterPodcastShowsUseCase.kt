package app.podcast2

import podcast.PodcastFeedFilter
import podcast.PodcastFeedItem
import javax.inject.Inject

/**
 * Filters a show list by its chips. The chip asked for is kept when it is one of the valid chips
 * (an id and a label), else the chip flagged as selected, else the first; an "all" chip (by id or
 * label, any case) keeps every show, another keeps the shows whose topics hold its label (the
 * category a show was listed under). Shows without an id or title are dropped, and a repeated id
 * counts once.
 */
class FilterPodcastShowsUseCase @Inject constructor() {

    fun buildShowFilters(params: ShowFilterParams): FilterResult {
        val filters = (params.filters ?: emptyList())
            .filter { !it.id.isNullOrBlank() && !it.label.isNullOrBlank() }
        val shows = (params.shows ?: emptyList())
            .filter { !it.id.isNullOrBlank() && !it.title.isNullOrBlank() }
            .distinctBy { it.id.orEmpty().trim() }
        val defaultFilterId = filters.firstOrNull { it.selected == true }?.id ?: filters.firstOrNull()?.id
        val selectedFilterId = params.selectedFilterId?.takeIf { id -> filters.any { it.id == id } } ?: defaultFilterId
        val visibleShows = filters.firstOrNull { it.id == selectedFilterId }?.let { filter ->
            val id = filter.id.orEmpty().trim()
            val label = filter.label.orEmpty().trim()
            if (id.equals("all", ignoreCase = true) || label.equals("all", ignoreCase = true)) {
                shows
            } else {
                shows.filter { show -> show.topics.orEmpty().any { it.trim().equals(label, ignoreCase = true) } }
            }
        } ?: shows
        return FilterResult(
            ArrayList(filters.map { it.copy(selected = it.id == selectedFilterId) }),
            ArrayList(shows),
            ArrayList(visibleShows),
            selectedFilterId,
            defaultFilterId,
        )
    }
}
