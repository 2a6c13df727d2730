/*
 * A collection on a feed: its metadata and its articles. DefaultCollectionTeaser holds the data;
 * the kinds of teaser wrap one and delegate to it.
 */
package app.collection.teaser

import app.content.feed.ArticleTeaser
import app.model.content.CollectionType
import com.priraro.liskov.core.model.CollectionCta

interface CollectionTeaser {
    val id: String
    val title: String
    val type: CollectionType
    val collectionSubGroups: List<CollectionSubGroup>
    val cover: CollectionTeaserCover?
    val cta: CollectionCta?
    val playlistId: String?

    /** The sub-groups flattened: each group's article, then its related articles. */
    val teaserItems: List<CollectionArticle>
    val itemIds: List<ArticleTeaser>
    val itemTitles: List<String>

    fun buildItems(): List<CollectionArticle>
}
