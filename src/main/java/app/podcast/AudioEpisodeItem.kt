/*
 * Pairs a podcast episode with an update time, exposed through TimedValue.
 */
package app.podcast

data class AudioEpisodeItem(
    val podcastEpisode: PodcastEpisode,
    @get:JvmName("getLastUpdatedAt")
    val lastUpdatedAt: Long,
) : TimedValue {
    override fun timestamp(): Long = lastUpdatedAt

    override fun snapshot(): PodcastEpisode = podcastEpisode

    override fun toString(): String = "Audio(podcastEpisode=$podcastEpisode, lastUpdatedAt=$lastUpdatedAt)"
}
