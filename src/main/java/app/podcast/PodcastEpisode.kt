/*
 * Pairs an episode's AudioRecord with its podcast's AudioMetadata, which may be null.
 */
package app.podcast

data class PodcastEpisode(
    val podcast: AudioMetadata?,
    val episode: AudioRecord
)
