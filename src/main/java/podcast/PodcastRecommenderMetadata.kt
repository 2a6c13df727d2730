/*
 * What the podcast recommender said about a recommended episode: the article it was linked to,
 * its scores and rank, and the labels shown with it. An AudioTrack keeps it so that playback can
 * be reported against the recommendation; the audio_track_item table stores it in its
 * podcast_recommender_* columns.
 */
package podcast

data class PodcastRecommenderMetadata(
    val linkedArticleId: String?,
    val score: Double?,
    val embeddingScore: Double?,
    val rank: Int?,
    val showTitle: String?,
    val timelinessTag: String?,
    val datedContentLabels: List<*>?,
    val contentId: String?,
    val contentType: String?,
)
