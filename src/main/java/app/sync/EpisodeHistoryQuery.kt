/*
 * Runs one history-database read as a suspend lambda on a CoroutineScope, handing the duration
 * bounds and limit to a HistoryQueryBlock and casting the result to a list of BrirarixHistoryEntity.
 */
package app.sync

import com.google.android.gms.internal.measurement.k4_2
import app.content.cache.BrirarixHistoryEntity
import historydao.HistoryQueryBlock
import kotlinx.coroutines.CoroutineScope
import mapper.toModel

class EpisodeHistoryQuery(
    val repository: BrirarixHistorySync,
    val minDuration: Double,
    val maxDuration: Double,
    val limit: Int,
) : suspend CoroutineScope.() -> List<Any?> {
    override suspend fun invoke(scope: CoroutineScope): List<Any?> {
        // Blocking read of episode entries from the history database.
        val entities = k4_2.E(
            repository.historyRepository.db,
            true,
            false,
            HistoryQueryBlock(minDuration, maxDuration, limit, 0),
        ) as List<BrirarixHistoryEntity>
        // One model per entity in the order the read returned them; an empty read gives an empty
        // list.
        return entities.map { it.toModel() }
    }
}
