/*
 * Feed event asking to open an article, carrying its child and parent positions, collection
 * context, optional recommender metadata and a pager session id; contentTagCollection defaults to
 * "save".
 */
package app.feed

import app.model.content.CollectionType
import app.entitlement.ui.RecommenderMetadata
import app.entitlement.ui.UnexpectedReadsMetadata
import com.priraro.liskov.core.model.article.SymeZaData

data class NavigateToArticleDetails(
    val positionChild: Int,
    val positionParent: Int,
    val symeZaData: SymeZaData,
    val collectionTitle: String?,
    val collectionType: CollectionType,
    val articleRecommenderMetadata: RecommenderMetadata?,
    val unexpectedReadsRecommenderMetadata: UnexpectedReadsMetadata?,
    val contentTagCollection: String? = "save",
    val pagerSessionId: String?
) : FeedEventBase()
