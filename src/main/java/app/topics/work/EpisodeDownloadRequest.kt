/*
 * Carries an episode's id, collection, premium flag and two positions through each download step.
 */
package app.topics.work

data class EpisodeDownloadRequest(
    val episodeId: String,
    val contentCollection: String,
    val isPremiumPodcast: Boolean,
    val contentPosition: Int,
    val collectionPosition: Int
)
