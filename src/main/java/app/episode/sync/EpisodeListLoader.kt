/*
 * Runs a history query built from a start value, end value and count inside a database
 * transaction, then maps each returned entity to a report model in the order received.
 */
package app.episode.sync

import app.bootstrap.AppUtils
import app.content3.EpisodeHistoryQuery
import app.content3.HistoryDao
import app.db.entity.BrirarixHistoryEntity
import app.tasks6.AppTaskHandler
import core.util.CoreUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches a filtered episode list.
 */
class EpisodeListLoader(
    private val holder: AppTaskHandler,
    private val startValue: Double,
    private val endValue: Double,
    private val count: Int,
) {
    /**
     * Runs without suspending, so the caller's thread waits for the transaction; an empty query
     * result yields an empty list.
     */
    operator fun invoke(scope: CoroutineScope): List<Any?> {
        val db = holder.secondary as HistoryDao
        val filterTask = EpisodeHistoryQuery(startValue, endValue, count, 0)
        // The transaction returns an untyped result that is cast to a list of
        // BrirarixHistoryEntity, so any other result type throws ClassCastException here.
        val entities = AppUtils.runInTransaction(db.database, true, false, filterTask) as List<BrirarixHistoryEntity>
        // Map db entities to report models
        return entities.map { CoreUtils.toReportModel(it) }
    }
}
