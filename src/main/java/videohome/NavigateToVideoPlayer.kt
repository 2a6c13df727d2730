package videohome

import app.model.article.FeaturedVideoData

/**
 * Video home action asking to open a featured video at a given position.
 */
data class NavigateToVideoPlayer(
    val video: FeaturedVideoData,
    val position: Int,
) : VideoHomeAction()
