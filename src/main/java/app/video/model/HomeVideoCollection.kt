/*
 * One stored collection of the video home with its videos; cachedAt is when it was stored (epoch
 * milliseconds).
 */
package app.video.model

import app.video.VideoItemState

data class HomeVideoCollection(
    val title: String,
    val cachedAt: Long,
    val collectionId: String,
    val videos: List<VideoItemState>,
)
