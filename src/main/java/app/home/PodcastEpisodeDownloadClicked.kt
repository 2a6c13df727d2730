/*
 * Carries the episode id, collection type and premium flag that CollectionClickAdapter builds.
 */
package app.home

data class PodcastEpisodeDownloadClicked(
    val episodeId: String,
    val contentCollection: String,
    val isPremiumPodcast: Boolean,
) : BookmarkToggleLambda()
