package app.navigation2

import podcast.Podcast

/**
 * An [ApiSession] that opens the podcast detail screen
 *
 * @property podcast The [Podcast] to open
 * @property defaultSeason The season to be opened, if supplied
 */
data class OpenPodcastDetail(
    val podcast: Podcast,
    val defaultSeason: Int?
) : ApiSession()
