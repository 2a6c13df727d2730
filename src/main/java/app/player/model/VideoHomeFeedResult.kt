/*
 * Home feed collections, plus an optional error from loading them.
 */
package app.player.model

data class VideoHomeFeedResult(
    val collections: List<VideoCollection>,
    val error: Exception? = null,
)
