/*
 * What a download tap on a podcast episode card hands on: the episode, the collection type it was
 * shown in, and its position in the collection and of the collection on the page (both counted
 * from 1).
 */
package app.navigation4

data class PodcastDownloadUiActionParam(
    val contentPosition: Int,
    val episodeId: String,
    val collectionType: String,
    val collectionPosition: Int,
)
