/*
 * Holds per-item recommender metadata from the For You feed: similarity, recency, diversity,
 * novelty and unexpectedness scores and ranks, plus reader counts and content identifiers. Every
 * property is nullable with a null default, so a key missing from the JSON leaves its property
 * null instead of failing the parse.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation asks Moshi codegen to generate an adapter for this class. Most ranks are typed
 * Double, but rankFinal, rank and the two counts are Int, so the JSON for those keys must hold
 * whole numbers.
 */
@JsonClass(generateAdapter = true)
data class ForYouApiRecommenderMetadata(
    @Json(name = "similarity_score") val similarityScore: Double? = null,
    @Json(name = "similarity_rank") val similarityRank: Double? = null,
    @Json(name = "recency_adjusted_score") val recencyAdjustedScore: Double? = null,
    @Json(name = "recency_adjusted_rank") val recencyAdjustedRank: Double? = null,
    @Json(name = "diversity_adjusted_rank") val diversityAdjustedRank: Double? = null,
    @Json(name = "final_rank") val finalRank: Double? = null,
    @Json(name = "final_score") val finalScore: Double? = null,
    @Json(name = "rank_final") val rankFinal: Int? = null,
    @Json(name = "unexpectedness") val unexpectedness: Double? = null,
    @Json(name = "unexpectedness_rank_pct") val unexpectednessRankPct: Double? = null,
    @Json(name = "is_strange_but_true") val isStrangeButTrue: Boolean? = null,
    @Json(name = "novelty_item") val noveltyItem: Double? = null,
    @Json(name = "novelty_rank_pct") val noveltyRankPct: Double? = null,
    @Json(name = "relevance_01") val relevance01: Double? = null,
    @Json(name = "relevance_cosine") val relevanceCosine: Double? = null,
    @Json(name = "section") val section: String? = null,
    @Json(name = "total_unique_reader_count") val totalUniqueReaderCount: Int? = null,
    @Json(name = "total_user_count") val totalUserCount: Int? = null,
    @Json(name = "linked_article_id") val linkedArticleId: String? = null,
    @Json(name = "score") val score: Double? = null,
    @Json(name = "embedding_score") val embeddingScore: Double? = null,
    @Json(name = "rank") val rank: Int? = null,
    @Json(name = "show_title") val showTitle: String? = null,
    @Json(name = "timeliness_tag") val timelinessTag: String? = null,
    @Json(name = "dated_content_labels") val datedContentLabels: List<String>? = null,
    @Json(name = "content_id") val contentId: String? = null,
    @Json(name = "content_type") val contentType: String? = null,
)
