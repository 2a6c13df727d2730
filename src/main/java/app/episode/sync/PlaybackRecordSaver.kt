/*
 * Records a playback as an upsert inside one DAO transaction: a lookup by series id and episode
 * title decides between refreshing the existing entry's timestamp and inserting a new entity.
 * saveThrough supplies this object itself as the transaction body.
 */
package app.episode.sync

import app.bootstrap.AppUtils
import app.player.ui.ConfigLambda
import app.content3.HistoryDao
import app.content3.HistoryUpdateQuery
import app.db.entity.BrirarixHistoryEntity
import app.tasks6.AppTaskHandler
import core.util.CoreUtils

/**
 * Saves or updates a playback history entry.
 */
class PlaybackRecordSaver(
    private val seriesId: String,
    private val episodeTitle: String,
    private val url: String,
    private val coverUrl: String,
    private val downloaded: Boolean,
    private val rawText: String,
) : suspend (HistoryDao) -> Unit {
    override suspend fun invoke(select: HistoryDao) {
        val exists = AppUtils.performTransaction(
            select.database,
            true,
            false,
            ConfigLambda(seriesId, episodeTitle, 9)
        )

        // An existing entry gets only a new timestamp; the url, cover, downloaded flag and text
        // passed to this saver are not written for it.
        if (exists) {
            val now = System.currentTimeMillis()
            AppUtils.performTransaction(
                select.database,
                false,
                true,
                HistoryUpdateQuery(now, seriesId, episodeTitle)
            )
        } else {
            val now = System.currentTimeMillis()
            val cleanText = CoreUtils.nonBlankUrlOrNull(rawText)
            
            // A new entry starts starred and not opted out, with like state, like count and play
            // position left null.
            val historyEntity = BrirarixHistoryEntity(
                seriesId = seriesId,
                episodeTitle = episodeTitle,
                url = url,
                downloaded = downloaded,
                isLiked = null,
                likeCount = null,
                playPosition = null,
                coverUrl = coverUrl,
                starred = true,
                optedOut = false,
                createdAt = now,
                cleanText = cleanText,
            )
            select.insertHistory(historyEntity)
        }
    }

    /**
     * Resolves the DAO from the handler, then runs invoke as that DAO's transaction body.
     */
    suspend fun saveThrough(holder: AppTaskHandler) {
        val select = holder.secondary as HistoryDao
        select.runInTransaction(this)
    }
}
