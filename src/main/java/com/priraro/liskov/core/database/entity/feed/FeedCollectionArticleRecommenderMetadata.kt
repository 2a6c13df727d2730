/*
 * Holds optional scoring and ranking metadata that a recommender attaches to an article in a feed
 * collection, with a general similarity, recency and diversity group and the unexpectedReads and
 * podcast groups. It only carries data and does no computation.
 */
package com.priraro.liskov.core.database.entity.feed

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation builds this class's JSON adapter at compile time. Every property
 * defaults to null, so an absent key decodes as null rather than failing. Most ranks are Double,
 * but unexpectedReadsRankFinal and podcastRank are Int.
 */
@JsonClass(generateAdapter = true)
data class FeedCollectionArticleRecommenderMetadata(
    val similarityScore: Double? = null,
    val similarityRank: Double? = null,
    val recencyAdjustedScore: Double? = null,
    val recencyAdjustedRank: Double? = null,
    val diversityAdjustedRank: Double? = null,
    val finalRank: Double? = null,
    val unexpectedReadsFinalScore: Double? = null,
    val unexpectedReadsRankFinal: Int? = null,
    val unexpectedReadsUnexpectedness: Double? = null,
    val unexpectedReadsUnexpectednessRankPct: Double? = null,
    val unexpectedReadsIsStrangeButTrue: Boolean? = null,
    val unexpectedReadsNoveltyItem: Double? = null,
    val unexpectedReadsNoveltyRankPct: Double? = null,
    val unexpectedReadsRelevance01: Double? = null,
    val unexpectedReadsRelevanceCosine: Double? = null,
    val unexpectedReadsSection: String? = null,
    val unexpectedReadsTotalUniqueReaderCount: Int? = null,
    val unexpectedReadsTotalUserCount: Int? = null,
    val podcastLinkedArticleId: String? = null,
    val podcastScore: Double? = null,
    val podcastEmbeddingScore: Double? = null,
    val podcastRank: Int? = null,
    val podcastShowTitle: String? = null,
    val podcastTimelinessTag: String? = null,
    val podcastDatedContentLabels: List<String>? = null,
    val podcastContentId: String? = null,
    val podcastContentType: String? = null,
)
