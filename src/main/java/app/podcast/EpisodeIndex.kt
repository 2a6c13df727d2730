/*
 * Holds episode lookup maps keyed by id and by audio id.
 */
package app.podcast

import app.podcast.PodcastEpisode

class EpisodeIndex(
    val byId: Map<String, PodcastEpisode>,
    val byAudioId: Map<String, PodcastEpisode>,
)
