/*
 * Turns stored content into collection items and sections: each item keeps the content it shows,
 * the collection it belongs to, its place and how it is displayed.
 */
package collectionmapping

import collections.CollectionDataUtil
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import content.ContentItem
import items.ArticleItem
import layout.DisplayStyle
import playerusecase.RecentSection

data class CollectionContent(val item: ContentItem, val playlistType: String)

data class CollectionItem(
    val content: CollectionContent,
    val collectionId: String,
    val displayStyle: DisplayStyle,
    val index: Int,
    val collectionTitle: String,
    val collectionType: String,
    val flyTitleDisplay: FlyTitleDisplay
)

data class CollectionSection(val type: String, val title: String?, val items: List<ArticleItem>)

fun toCollectionItems(
    content: List<ContentItem>,
    playlistType: String,
    collectionId: String,
    displayStyle: DisplayStyle,
    index: Int,
    collectionTitle: String,
    collectionType: String,
    editionId: String?,
    editionDate: String?,
    flyTitleDisplay: FlyTitleDisplay,
    isContentFromEdition: Boolean,
    isPlayingSingleFromId: Boolean
): List<CollectionItem> = content.map { item ->
    CollectionItem(
        CollectionContent(item, playlistType), collectionId, displayStyle, index, collectionTitle,
        collectionType, flyTitleDisplay
    )
}

/** Sections with no items are dropped; the title, when given, names every section. */
fun toCollectionSections(
    sections: List<RecentSection>,
    collectionDataUtil: CollectionDataUtil,
    title: String?,
    isContentFromEdition: Boolean,
    isPlayingSingleFromId: Boolean
): List<CollectionSection> = sections
    .filter { it.items.isNotEmpty() }
    .map { CollectionSection(it.type, title, it.items) }
