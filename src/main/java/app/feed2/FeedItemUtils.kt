/*
 * Picks out the playable videos of a feed item and builds string cache keys for feed items.
 */
package app.feed2

import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.priraro.liskov.core.network.model.feed.FeedApiDataItem
import com.priraro.liskov.core.network.model.feed.ForYouApiVideo

object FeedItemUtils {

    val EPISODE_COLLECTION_TYPES = setOf(
        FeedCollectionType.TOP_EPISODE,
        FeedCollectionType.RECOMMENDED_EPISODES,
    )

    /** Returns the playable videos of a recommended-videos item, in feed order; empty for other items. */
    fun getPlayableVideos(item: FeedApiDataItem): List<ForYouApiVideo> {
        if (item.getCollectionType() != FeedCollectionType.RECOMMENDED_VIDEOS) return emptyList()
        // Keeps only videos that have a non-blank id, are not marked live (a null isLive counts as
        // not live) and have a non-blank source (the served video's url).
        return (item.videos ?: emptyList())
            .filter { !it.id.isNullOrBlank() }
            .filter { it.isLive != true }
            .filter { !it.url.isNullOrBlank() }
    }

    /** Builds a cache key from the item's type and its index. */
    fun feedCacheKey(item: FeedApiDataItem, index: Int): String {
        // Lowercases before replacing, so "Top Stories" at index 3 becomes feed_top_stories_3; a
        // null type gives feed_unknown_3.
        val prefix = item.type?.lowercase()?.replace(Regex("[^a-z0-9]"), "_") ?: "unknown"
        return "feed_${prefix}_$index"
    }
}
