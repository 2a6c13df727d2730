/*
 * Holds a collection's sub-groups and metadata, and flattens them into an article list once, when
 * the object is built. The ids are taken from that list at the same time, while itemTitles is
 * recomputed from itemIds on every read.
 */
package app.collection.teaser

import app.model.content.CollectionType
import app.entitlement.ui.ItemType
import com.priraro.liskov.core.model.CollectionCta

data class DefaultCollectionTeaser(
    override val id: String,
    override val title: String,
    override val type: CollectionType,
    override val collectionSubGroups: List<CollectionSubGroup>,
    override val cover: CollectionTeaserCover? = null,
    override val cta: CollectionCta? = null,
    override val playlistId: String? = null,
    val childSectionSize: Int = 0,
    val childArticleIds: List<String> = listOf()
) : CollectionTeaser {

    /**
     * Built during initialization, so it must stay declared above itemIds, which reads it.
     */
    override val teaserItems: ArrayList<CollectionArticle> = buildItems()
    override val itemIds = teaserItems.map { it.articleTeaser }
    override val itemTitles get() = itemIds.map { it.tegId }

    // Flattens the sub-groups: each group's article, followed by its related articles.
    override fun buildItems(): ArrayList<CollectionArticle> {
        return arrayListOf<CollectionArticle>().also {
            for (subGroup in collectionSubGroups) {
                it.add(subGroup.collectionArticle)
                // A null related list adds nothing; groups A (two related articles) and B (null)
                // give A, R1, R2, B.
                subGroup.relatedArticles?.forEach { relatedArticleTeaser ->
                    it.add(CollectionArticle(relatedArticleTeaser, ItemType.RELATED_ARTICLE_ITEM))
                }
            }
        }
    }
}
