/*
 * Reads and writes podcast episode rows, and merges an incoming episode with the stored row of the
 * same id before each refresh or batch save. Lookups go through query objects run in read
 * transactions, and writes go through episodeAdapter in write transactions. getEpisode is the read
 * that both merge paths depend on.
 */
package app.content3

import app.bootstrap.AppUtils
import app.content3.EpisodeInsertAdapter as MultiEntityInsertionAdapter
import androidx.room.RoomDatabase as AppDatabase2
import app.db.entity.PodcastEpisodeEntity
import app.json.adapters.AudioImageAdapters
import sqlbuilder.HashHelper as Utils
import app.content3.EpisodeMerge as CoreUtils

class EpisodeDao(val database: AppDatabase2) {
    /**
     * Looked up on first access; checkNotNull throws IllegalStateException if the database has no
     * AudioImageAdapters converter.
     */
    private val episodeDao = lazy { checkNotNull(database.getTypeConverter(AudioImageAdapters::class)) }

    fun getEpisodeDao(): AudioImageAdapters = this.episodeDao.value as AudioImageAdapters

    val episodeAdapter = MultiEntityInsertionAdapter(this)

    fun getEpisodesByTegIds(tegIds: List<String>): List<PodcastEpisodeEntity> {
        // One placeholder is built per teg id; unlike the other reads, this call is not suspending
        // and blocks its caller.
        val sql = Utils.buildPlaceholderQuery(tegIds, StringBuilder().append("SELECT * FROM episodes WHERE teg_id IN ("), ")", "toString(...)")
        val queryFunction = ArticlesByIdsQuery(sql, tegIds, this, 3)
        return AppUtils.runInTransaction(this.database, true, false, queryFunction) as List<PodcastEpisodeEntity>
    }

    suspend fun getEpisode(id: String): PodcastEpisodeEntity? {
        val queryFunction = EpisodeQuery(id, this, 0)
        return AppUtils.performTransaction<Any?>(this.database, true, false, queryFunction) as PodcastEpisodeEntity?
    }

    suspend fun saveEpisode(episode: PodcastEpisodeEntity) {
        AppUtils.performRead(this.database) { AppUtils.performTransaction(database, false, true) { c -> episodeAdapter.insert(c, episode) } }
    }

    suspend fun refreshEpisode(episode: PodcastEpisodeEntity) {
        // The stored row is read in one transaction and the merged row is written in another, so
        // the merge works from the row as it stood at the read.
        val merged = CoreUtils.mergeEpisodes(episode, getEpisode(episode.id), false)
        AppUtils.runInTransaction(database, false, true) { c -> episodeAdapter.insert(c, merged) }
    }

    suspend fun getEpisodesByIds(ids: List<String>): List<PodcastEpisodeEntity> {
        // Results come back newest first by date_published.
        val sql = Utils.buildPlaceholderQuery(ids, StringBuilder("SELECT * FROM episodes WHERE id IN ("), ") ORDER BY date_published DESC", "toString(...)")
        val queryFunction = ArticlesByIdsQuery(sql, ids, this, 1)
        return AppUtils.performTransaction(this.database, true, false, queryFunction) as List<PodcastEpisodeEntity>
    }

    suspend fun saveEpisodes(episodes: ArrayList<PodcastEpisodeEntity>, mergeEpisode: Boolean) {
        val iterator = episodes.iterator()
        while (iterator.hasNext()) {
            val episode = iterator.next()
            // Each episode costs its own read and its own write transaction, so n episodes run 2n
            // transactions; the mergeEpisode flag is passed through unchanged.
            CoreUtils.mergeEpisodes(episode, getEpisode(episode.id), mergeEpisode).let { merged -> AppUtils.runInTransaction(database, false, true) { c -> episodeAdapter.insert(c, merged) } }
        }
    }
}
