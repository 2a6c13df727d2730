package analytics.info

/**
 * What the content recommender sent with a recommended article (the feed's recommender
 * metadata, by key), added to the article's analytics events as it came.
 */
data class ContentRecommenderInfo(val metadata: Map<String, Any?>) {
    fun toMap(): Map<String, Any?> = metadata
}
