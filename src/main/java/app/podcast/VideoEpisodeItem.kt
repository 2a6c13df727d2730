/*
 * Pairs a podcast episode with an update time, exposed through TimedValue.
 */
package app.podcast

data class VideoEpisodeItem(
    val podcastEpisode: PodcastEpisode,
    @get:JvmName("getLastUpdatedAt")
    val lastUpdatedAt: Long,
) : TimedValue {
    override fun timestamp(): Long = lastUpdatedAt

    override fun snapshot(): PodcastEpisode = podcastEpisode

    override fun toString(): String = "Video(podcastEpisode=$podcastEpisode, lastUpdatedAt=$lastUpdatedAt)"
}
