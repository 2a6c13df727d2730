/*
 * Event carrying the clicked featured video teaser and its list position.
 */
package app.home

import app.model.article.FeaturedVideoData

data class VideoClicked(val teaser: FeaturedVideoData, val position: Int) : BookmarkToggleLambda()
