/*
 * Holds one article entry of a content feed as a ContentFeedState, with optional overrides, a feed
 * position that defaults to 0 and a click source that defaults to ARTICLE. It also carries
 * nullable recommender, unexpected-reads, podcast-recommender and tag metadata.
 */
package app.home.collection

import app.article2.ArticleDisplay
import app.entitlement.ui.RecommenderMetadata
import app.entitlement.ui.UnexpectedReadsMetadata
import app.home.model.ArticleClickSource
import com.priraro.liskov.core.model.Overrides
import podcast.PodcastRecommenderMetadata

data class CollectionArticleItem(
    val article: ArticleDisplay,
    val overrides: Overrides? = null,
    override val type: ArticleClickSource = ArticleClickSource.ARTICLE,
    val position: Int = 0,
    val recommenderMetadata: RecommenderMetadata?,
    val unexpectedReadsMetadata: UnexpectedReadsMetadata?,
    val podcastRecommenderMetadata: PodcastRecommenderMetadata?,
    val piyTags: List<String>?
) : ContentFeedState
