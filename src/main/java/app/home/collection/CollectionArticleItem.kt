/*
 * Holds one article entry of a content feed as a ContentFeedState, with optional overrides, a feed
 * position that defaults to 0 and a click source that defaults to ARTICLE. It also carries
 * nullable recommender, unexpected-reads, podcast-recommender and tag metadata.
 */
package app.home.collection

import app.article2.ArticleModel
import app.home.model.ArticleClickSource
import app.home.model.BoundingBox
import app.home.model.ExtendedBoundingBox
import app.home.model.PodcastRecommenderMetadata
import com.priraro.liskov.core.model.Overrides

data class CollectionArticleItem(
    val article: ArticleModel,
    val overrides: Overrides? = null,
    override val type: ArticleClickSource = ArticleClickSource.ARTICLE,
    val position: Int = 0,
    val recommenderMetadata: BoundingBox?,
    val unexpectedReadsMetadata: ExtendedBoundingBox?,
    val podcastRecommenderMetadata: PodcastRecommenderMetadata?,
    val piyTags: List<PiyTag>?
) : ContentFeedState
