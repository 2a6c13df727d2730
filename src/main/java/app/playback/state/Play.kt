/*
 * Pairs the episode to play with its untyped surrounding collection.
 */
package app.playback.state

import app.content.feed.PodcastEpisode

data class Play(
    val episode: PodcastEpisode,
    val collection: ArrayList<Any>,
)
