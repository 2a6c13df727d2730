/*
 * Wraps an article display as a carousel item, with optional overrides and recommendation
 * metadata, typed ARTICLE by default.
 */
package app.carousel

import app.article2.ArticleDisplay
import app.entitlement.ui.ItemType
import app.entitlement.ui.RecommenderMetadata
import app.entitlement.ui.UnexpectedReadsMetadata
import com.priraro.liskov.core.model.Overrides

/**
 * Position defaults to 0 and every other optional field to null, so callers need supply only the
 * article.
 */
data class CollectionArticleItem(
    val article: ArticleDisplay,
    val overrides: Overrides? = null,
    override val type: ItemType = ItemType.ARTICLE,
    val position: Int = 0,
    val recommenderMetadata: RecommenderMetadata? = null,
    val unexpectedReadsMetadata: UnexpectedReadsMetadata? = null,
    val piyTags: List<String>? = null,
) : TypedCarousel
