package app.podcast

import podcast.PodcastEpisode

data class AudioEpisodeItem(
    val podcastEpisode: PodcastEpisode,
    @get:JvmName("getLastUpdatedAt")
    val lastUpdatedAt: Long,
) : TimedValue<PodcastEpisode> {
    /**
     * Reports lastUpdatedAt as the TimedValue timestamp, so both always hold the same value.
     */
    override val timestamp: Long
        get() = lastUpdatedAt

    override fun snapshot(): PodcastEpisode = podcastEpisode

    override fun toString(): String = "Audio(podcastEpisode=$podcastEpisode, lastUpdatedAt=$lastUpdatedAt)"
}
