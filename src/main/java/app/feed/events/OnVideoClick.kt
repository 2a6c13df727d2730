/*
 * Feed event for a click on a featured video at a given index.
 */
package app.feed.events

import app.model.article.FeaturedVideoData

data class OnVideoClick(
    val videoTeaser: FeaturedVideoData,
    val videoIndex: Int
) : AbstractFeedItem()
