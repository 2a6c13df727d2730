/*
 * Carries an article id, the required content and navigation analytics info, and three nullable
 * recommender infos. Data class equality, hashCode and copy cover all six fields.
 */
package app.feed.state

import analytics.info.ContentInfo
import analytics.info.ContentRecommenderInfo
import app.analytics.info.NavigationInfo
import app.analytics.info.PodcastRecommenderInfo
import app.analytics.info.UnexpectedReadsInfo

data class ArticleParams(
    val articleId: String,
    val contentInfo: ContentInfo,
    val navigationInfo: NavigationInfo,
    val contentRecommenderInfo: ContentRecommenderInfo?,
    val unexpectedReadsRecommenderInfo: UnexpectedReadsInfo?,
    val podcastRecommenderInfo: PodcastRecommenderInfo?
) {
    /**
     * Replaces the generated toString only to use the label Param instead of ArticleParams. Fields
     * print in declaration order, and a null recommender prints as null.
     */
    override fun toString(): String =
        "Param(articleId=$articleId, contentInfo=$contentInfo, navigationInfo=$navigationInfo, " +
            "contentRecommenderInfo=$contentRecommenderInfo, " +
            "unexpectedReadsRecommenderInfo=$unexpectedReadsRecommenderInfo, " +
            "podcastRecommenderInfo=$podcastRecommenderInfo)"
}
