/*
 * Holds one topic's display data; the internal constructor plus @ConsistentCopyVisibility keep
 * both construction and copy inside this module.
 */
package topic.ui

import app.collection.teaser.CollectionTeaser
import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.topic.FlyTitleDisplay

@ConsistentCopyVisibility
data class TopicUiModel internal constructor(
    val id: String,
    val slug: String,
    val title: String,
    val description: String,
    val brand: ContentBrand,
    val imageUrl: String?,
    val collections: List<CollectionTeaser>,
    val tagCollection: TagCollectionUiModel?,
    val introductions: List<ArticleBodyPart>,
    val flyTitleDisplay: FlyTitleDisplay,
)
