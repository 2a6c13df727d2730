/*
 * A served For You article as the articles table caches it: under its teg id (the id that the feed
 * collections' article rows point at), with the served article as its JSON; and its recommender
 * metadata as the article rows keep it.
 */
package app.foryou.feed

import app.db.entity.ArticleEntity
import com.priraro.liskov.core.database.entity.feed.FeedCollectionArticleRecommenderMetadata
import com.priraro.liskov.core.network.model.foryou.ForYouApiArticle
import com.priraro.liskov.core.network.model.foryou.ForYouApiRecommenderMetadata
import com.squareup.moshi.JsonAdapter

fun ForYouApiArticle.toForYouArticle(jsonAdapter: JsonAdapter<ForYouApiArticle>): ArticleEntity =
    ArticleEntity(
        id = tegId.orEmpty(),
        sectionId = null,
        publishDate = null,
        url = url,
        json = jsonAdapter.toJson(this),
        cachedAt = System.currentTimeMillis(),
    )

/** The served recommender metadata as the feed's article rows store it. */
fun ForYouApiRecommenderMetadata.toDomain() = FeedCollectionArticleRecommenderMetadata(
    similarityScore = similarityScore,
    similarityRank = similarityRank,
    recencyAdjustedScore = recencyAdjustedScore,
    recencyAdjustedRank = recencyAdjustedRank,
    diversityAdjustedRank = diversityAdjustedRank,
    finalRank = finalRank,
    unexpectedReadsFinalScore = finalScore,
    unexpectedReadsRankFinal = rankFinal,
    unexpectedReadsUnexpectedness = unexpectedness,
    unexpectedReadsUnexpectednessRankPct = unexpectednessRankPct,
    unexpectedReadsIsStrangeButTrue = isStrangeButTrue,
    unexpectedReadsNoveltyItem = noveltyItem,
    unexpectedReadsNoveltyRankPct = noveltyRankPct,
    unexpectedReadsRelevance01 = relevance01,
    unexpectedReadsRelevanceCosine = relevanceCosine,
    unexpectedReadsSection = section,
    unexpectedReadsTotalUniqueReaderCount = totalUniqueReaderCount,
    unexpectedReadsTotalUserCount = totalUserCount,
    podcastLinkedArticleId = linkedArticleId,
    podcastScore = score,
    podcastEmbeddingScore = embeddingScore,
    podcastRank = rank,
    podcastShowTitle = showTitle,
    podcastTimelinessTag = timelinessTag,
    podcastDatedContentLabels = datedContentLabels,
    podcastContentId = contentId,
    podcastContentType = contentType,
)
