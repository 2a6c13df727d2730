/*
 * Groups a list of podcast feed items under one category name string.
 */
package app.podcast

import podcast.PodcastFeedItem

data class PodcastCategory(
    val category: String,
    val podcasts: List<PodcastFeedItem>
)
