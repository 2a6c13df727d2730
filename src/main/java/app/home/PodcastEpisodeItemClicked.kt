/*
 * Delete-download event carrying which article in which collection was clicked.
 */
package app.home

internal data class PodcastEpisodeItemClicked(
    val articleId: String,
    val collectionId: String
) : BookmarkToggleLambda()
