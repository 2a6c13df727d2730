/*
 * Holds episode and collection ids; playlistType defaults to "home".
 */
package app.feed.list

internal data class PodcastEpisodePlayToggleClicked(
    val episodeId: String,
    val collectionId: String,
    val playlistType: String = "home"
) : HomeStateItem()
