/*
 * Navigation action that starts audio playback of one item within a collection, with playlistType
 * defaulting to podcast_feed_featured_series.
 */
package app.navigation.actions

import app.model.article.AudioContent

data class PlayAll(
    val audioContentToPlay: AudioContent,
    val playlistType: String = "podcast_feed_featured_series",
    val collection: List<AudioContent>,
    val collectionPosition: Int
) : NavigationAction
