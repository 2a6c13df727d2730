/*
 * Videos for a shorts deep link plus a start index, zero by default.
 */
package app.video.home

import app.player.model.Video2

internal data class ShortsDeepLinkResult(
    val videos: List<Video2>,
    val startIndex: Int = 0,
)
