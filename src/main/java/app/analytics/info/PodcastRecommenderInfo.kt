/*
 * Holds a podcast recommendation's scores and labels, all of them optional, and converts them to
 * an analytics map with only the values that are known.
 */
package app.analytics.info

data class PodcastRecommenderInfo(
    val linkedArticleId: String?,
    val score: Double?,
    val embeddingScore: Double?,
    val rank: Int?,
    val showTitle: String?,
    val timelinessTag: String?,
    val recommendedContentType: String?,
    val recommendedContentId: String?,
    val datedContentLabels: List<Any?>?,
) {
  companion object {
    /**
     * These are exactly the nine keys toMap can write, so a map from toMap never has a key outside
     * this set.
     */
    val ALLOWED_KEYS: Set<String> =
        setOf(
            "linked_article_id",
            "score",
            "embedding_score",
            "rank",
            "show_title",
            "timeliness_tag",
            "dated_content_labels",
            "recommended_content_type",
            "recommended_content_id",
        )
  }

  fun toMap(): Map<String, Any?> {
    // Each entry is added only when its field is non-null, so with every field null the result is
    // an empty map.
    return buildMap<String, Any?> {
      linkedArticleId?.let { this["linked_article_id"] = it }
      score?.let { this["score"] = it }
      embeddingScore?.let { this["embedding_score"] = it }
      rank?.let { this["rank"] = it }
      showTitle?.let { this["show_title"] = it }
      timelinessTag?.let { this["timeliness_tag"] = it }
      // Unlike the other fields, labels are also skipped when the list is empty, so null and
      // emptyList() both leave the key out.
      datedContentLabels
          ?.takeIf { it.isNotEmpty() }
          ?.let { this["dated_content_labels"] = it }
      recommendedContentType?.let { this["recommended_content_type"] = it }
      recommendedContentId?.let { this["recommended_content_id"] = it }
    }
  }
}
