/*
 * Converts For You network items into stored collections, tags, screen sections, topic analytics
 * events and per-collection cache keys. API items become ForYouCollection rows through toFeedItem,
 * which stamps each with the current time. Stored collections with their contents later become
 * markers through toSection, chosen by collection type. Raw API items are also filtered into topic
 * events by extractTopics. Fetched collections get refresh metadata rows from toCacheEntries.
 */
package foryou

import analytics3.AnalyticsEvent
import app.article2.ArticleDetail
import app.carousel.CollectionArticleItem
import com.priraro.liskov.core.model.ArticleEntityData
import com.priraro.liskov.core.model.foryou.ForYouCollectionType
import com.priraro.liskov.core.model.foryou.ForYouFeedType
import com.priraro.liskov.core.network.model.foryou.ForYouApiDataItem
import com.priraro.liskov.core.network.model.foryou.ForYouApiTag
import com.squareup.moshi.JsonAdapter
import content.ContentType
import app.entitlement.ui.ItemType
import foryoudata.ForYouCollection
import foryoudata.ForYouCollectionContent
import foryoudata.MyTopicCollectionRemoteKey
import marker.ArticleTopicCollection
import marker.CloudTopicCollection
import marker.ForYouTopic
import marker.Marker
import marker.SuggestedTopicCollection
import prefs2.TabType
import app.tags2.TagEntity
import util.decodeArticleEntity

// ═══════════════════════════════════════════════════════════════════════════
// Collection type mapping
// ═══════════════════════════════════════════════════════════════════════════

@JvmField
val collectionTypesByKey: Map<String, TabType> = mapOf(
    "topics" to TabType.TOPICS,
    "bookmarks" to TabType.BOOKMARKS,
    "downloads" to TabType.DOWNLOADS,
    "history" to TabType.HISTORY,
    "feed" to TabType.FEED,
    "newsletters" to TabType.NEWSLETTERS
)

// ═══════════════════════════════════════════════════════════════════════════
// DTO → Domain model
// ═══════════════════════════════════════════════════════════════════════════

fun ForYouApiDataItem.toFeedItem(feedType: ForYouFeedType): ForYouCollection =
    ForYouCollection(
        id = id,
        slug = slug.orEmpty(),
        name = name.orEmpty(),
        type = ForYouCollectionType.fromKey(collectionTypeRaw),
        feedType = feedType,
        fetchedAt = System.currentTimeMillis(),
    )

/**
 * The description is always empty and the fifth positional argument is always null.
 */
fun ForYouApiTag.toTag(): TagEntity =
    TagEntity(
        id = id,
        name = name,
        description = "",
        slug = slug,
        null
    )


// ═══════════════════════════════════════════════════════════════════════════
// Collection → Topic / Content item
// ═══════════════════════════════════════════════════════════════════════════

fun ForYouCollectionContent.toSection(
    articleEntityDataJsonAdapter: JsonAdapter<ArticleEntityData>,
    index: Int,
    suggestedTopicCount: Int
): Marker? = when (this.collection.type) {
    // Onboarding collections keep every tag, each topic using the tag slug as its id.
    ForYouCollectionType.ONBOARDING_TAGS -> {
        CloudTopicCollection(
            id = this.collection.id,
            title = this.collection.name,
            topics = this.tags.map { tag -> ForYouTopic(id = tag.tag.slug, title = tag.tag.name) }
        )
    }

    // Only the first suggestedTopicCount tags are kept; a count above the tag total keeps all of
    // them, and a negative count makes take throw IllegalArgumentException.
    ForYouCollectionType.SUGGESTION_TAGS -> {
        SuggestedTopicCollection(
            id = this.collection.id,
            title = this.collection.name,
            topics = this.tags
                .take(suggestedTopicCount)
                .map { tag -> ForYouTopic(id = tag.tag.slug, title = tag.tag.name) }
        )
    }

    // Each stored payload is decoded, and any that fail to decode or lack core data are dropped.
    ForYouCollectionType.ARTICLE_LIST -> {
        ArticleTopicCollection(
            id = this.collection.id,
            title = this.collection.name,
            slug = this.collection.slug,
            index = index,
            articles = this.articles
                .map { articles ->
                    decodeArticleEntity(articles.payload, articleEntityDataJsonAdapter)
                }
                .map { article ->
                    article?.toArticle()
                }
                .mapIndexedNotNull { _index, article ->
                    val articleCore = article?.articleCoreData
                    // An article is shown only when both the converted article and its core data
                    // are present.
                    if (article != null && articleCore != null) {
                        // indextemp is the position among all decoded payloads, counting dropped
                        // ones too; for payloads [ok, undecodable, ok] the items get 0 and 2.
                        CollectionArticleItem(
                            data = ArticleDetail(
                                articleCoreData = articleCore,
                            ),
                            header = null,
                            type = ItemType.ARTICLE,
                            indextemp = _index
                        )
                    } else null
                }
        )
    }

    else -> null
}

/** Builds topic entries from the slugs of article-list collections. */
fun List<ForYouApiDataItem>.extractTopics(): ArrayList<AnalyticsEvent> =
    this
        .filter {
            // The raw type string goes through the same fromKey lookup as toFeedItem, so only
            // article-list items with a non-empty slug become topics.
            ForYouCollectionType.fromKey(it.collectionTypeRaw) == ForYouCollectionType.ARTICLE_LIST
                    && !it.slug.isNullOrEmpty()
        }
        .mapNotNull { item ->
            val slug = item.slug ?: return@mapNotNull null
            val visibility = ContentType.SHOW
            // The id comes from the clock at creation, so events built within the same millisecond
            // share an id; each is marked as already synced.
            AnalyticsEvent(
                id = System.currentTimeMillis(),
                title = slug,
                contentType = "topic",
                isSynced = true,
            )
        }
        .fold(arrayListOf())
        { list, item ->
            list += item
            // The fold copies the result into a mutable ArrayList, the declared return type; empty
            // input yields an empty list.
            list
        }

/** Builds a remote key entry for each collection. */
fun List<ForYouCollection>.toCacheEntries(
    lastRefreshIso: String?,
    eTag: String?,
    nextCheckAt: Long,
): ArrayList<MyTopicCollectionRemoteKey> = map { collection ->
    MyTopicCollectionRemoteKey(
        typeId = collection.id,
        lastRefreshIso = lastRefreshIso,
        eTag = eTag,
        nextCheckAt = nextCheckAt,
    )
}.fold(arrayListOf()) { accumulator, element ->
    accumulator += element
    // Every collection gets one key, in input order, and all keys share the same lastRefreshIso,
    // eTag and nextCheckAt.
    accumulator
}
