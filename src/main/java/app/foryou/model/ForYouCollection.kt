package app.foryou.model

import com.priraro.liskov.core.model.foryou.ForYouCollectionType
import com.priraro.liskov.core.model.foryou.ForYouFeedType

/**
 * One row of `for_you_collections`: a collection of the For You feed, with the feed it belongs to
 * and when it was stored. The two types are kept as their `value` strings.
 */
data class ForYouCollection(
    val id: String,
    val slug: String,
    val name: String,
    val collectionType: ForYouCollectionType,
    val feedType: ForYouFeedType,
    val updatedAt: Long,
)
