/*
 * Holds optional recommender details for a podcast track, and any of its fields may be null.
 */
package audio.track

/**
 * datedContentLabels is a star-projected list, so its elements can only be read as Any?.
 */
data class AudioTrackPodcastRecommenderEntity(
    val linkedArticleId: String?,
    val score: Double?,
    val embeddingScore: Double?,
    val rank: Int?,
    val showTitle: String?,
    val timelinessTag: String?,
    val datedContentLabels: List<*>?,
    val contentId: String?,
    val contentType: String?
)
