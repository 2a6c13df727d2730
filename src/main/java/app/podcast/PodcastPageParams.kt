/*
 * Bundles inputs for a podcast page: caller's closeable coroutine scope, podcast id and type, page
 * size, refresh flag, optional slug and season.
 */
package app.podcast

import app.resources3.CloseableCoroutineScope

data class PodcastPageParams(
    val callerScope: CloseableCoroutineScope,
    val podcastId: String,
    val podcastType: String,
    val slug: String?,
    val pageSize: Int,
    val season: Int?,
    val refresh: Boolean,
) {
    override fun toString(): String =
        "Param(callerScope=$callerScope, podcastId=$podcastId, podcastType=$podcastType, slug=$slug, " +
            "pageSize=$pageSize, season=$season, refresh=$refresh)"
}
