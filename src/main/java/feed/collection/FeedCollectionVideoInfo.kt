/*
 * Pairs a video's collection entry with its video, which may be null.
 */
package feed.collection

import app.video.db.VideoEntity

data class FeedCollectionVideoInfo(
    val videoCollection: FeedCollectionVideoEntity,
    val video: VideoEntity?,
)
