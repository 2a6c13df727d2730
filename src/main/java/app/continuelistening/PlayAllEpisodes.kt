/*
 * A RefreshState to play an episode at a position in a collection, with a default playlist type.
 */
package app.continuelistening

import app.model.article.AudioContent

data class PlayAllEpisodes(
    val podcastEpisode: AudioContent,
    val playlistType: String = "podcast_feed_featured_series",
    val collection: List<AudioContent>,
    val collectionPosition: Int
) : RefreshState()
