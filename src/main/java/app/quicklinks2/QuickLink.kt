/*
 * Pairs a podcast feed item with its quick link card data, serializable under a fixed name.
 */
package app.quicklinks2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import podcast.PodcastFeedItem

@Serializable
@SerialName("com.priraro.liskov.core.model.quicklinks.QuickLink")
data class QuickLink(
    val feedItem: PodcastFeedItem,
    val card: QuickLinkItem,
)
