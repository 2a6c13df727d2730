/*
 * Carries the featured video data and the teaser's position, and both decide equality.
 */
package app.home

import app.model.article.FeaturedVideoData

data class NavigateToVideoPlayer(val teaser: FeaturedVideoData, val teaserPosition: Int) : HomeEffect()
