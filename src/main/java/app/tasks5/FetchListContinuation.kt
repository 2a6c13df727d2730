/*
 * Reads episode data through the podcast database, episode DAO and chapter data source on the IO
 * dispatcher. Variant 0 syncs a list of keys with syncEpisodes; any other variant loads one
 * episode by string id with loadEpisode.
 */
package app.tasks5

import app.content3.EpisodeDao
import app.content3.PodcastDatabase
import app.episodeload.loadEpisode
import app.episodesync.syncEpisodes
import com.google.android.gms.internal.ads.r90_2
import kotlinx.coroutines.CoroutineDispatcher

class FetchListContinuation(
    private val variant: Int,
    private val ioDispatcher: CoroutineDispatcher,
    private val podcastsDao: PodcastDatabase,
    private val podcastEpisodesDao: EpisodeDao,
    private val chapterLocalDataSource: r90_2,
) {
    suspend operator fun invoke(input: Any?): Any? {
        return when (variant) {
            // A non-list input throws ClassCastException here, as does a non-string input in the
            // other branch.
            0 -> syncEpisodes(ioDispatcher, podcastsDao, podcastEpisodesDao, chapterLocalDataSource, input as List<*>)
            else -> loadEpisode(ioDispatcher, podcastsDao, podcastEpisodesDao, chapterLocalDataSource, input as String)
        }
    }
}
