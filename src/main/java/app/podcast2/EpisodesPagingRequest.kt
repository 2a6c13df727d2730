/*
 * What the show page asks the episode pager for: the show (its id, its type, which orders its
 * episodes, and its slug), the page size, the season (null for every season), whether this is a
 * refresh, the scope that the pages are loaded in, and what to do once the first page has come.
 */
package app.podcast2

import kotlinx.coroutines.CoroutineScope

class EpisodesPagingRequest(
    val scope: CoroutineScope,
    val podcastId: String,
    val showType: String,
    val slug: String?,
    val pageSize: Int,
    val season: Int?,
    val isRefresh: Boolean,
    val onFirstPageLoaded: () -> Unit,
)
