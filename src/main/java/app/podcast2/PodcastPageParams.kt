/*
 * Bundles the inputs for loading one podcast page: caller scope, identity, paging, optional
 * season, and a refresh flag with its completion callback.
 */
package app.podcast2

import coroutine.scope.CloseableCoroutineScope
import app.navigation4.DeferredLaunch

data class PodcastPageParams(
    val callerScope: CloseableCoroutineScope,
    val podcastId: String,
    val podcastType: String,
    val slug: String?,
    val pageSize: Int,
    val season: Int?,
    val refresh: Boolean,
    val onRefreshFinished: DeferredLaunch
)
