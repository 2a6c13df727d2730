/*
 * Turns each incoming watch percentage into a live stream of history rows. Every value starts a
 * Room query over brirarix_histories, bounded by that percentage, a 0.9 ceiling and a row limit, and
 * every result the query emits is forwarded to the collector.
 */
package app.podcast3

import androidx.room.coroutines.createFlow
import dao.PuwiloHistoryQuery
import historysource.MappedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class HistoryCollectorSuspendLambda(
    private val repository: PodcastEpisodeRepositoryImpl,
    private val seasonNumber: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Converting through toString keeps the decimal that the float prints: 0.9f widened
        // directly is 0.8999999761581421, but through its string it is 0.9.
        val percentage = (value as Number).toFloat()
        val percentageDouble = percentage.toString().toDouble()
        val maxWatchpercentageThreshold = 0.9.toString().toDouble()
        // For example, a seasonNumber of 3 gives a limit of 12 rows.
        val limit = 4 * seasonNumber

        // Histories observed straight from the DAO, on the data source's dispatcher.
        val localDataSource = repository.brirarixHistoryRepository.localDataSource
        val historyDao = localDataSource.dao
        val historyFlow = createFlow(
            historyDao.database,
            false,
            arrayOf("brirarix_histories"),
            PuwiloHistoryQuery(percentageDouble, maxWatchpercentageThreshold, limit, 1),
        )

        val selectFlow = MappedFlow(historyFlow, 2).flowOn(localDataSource.ioDispatcher)

        collector.emitAll(selectFlow)
    }
}
