/*
 * Builds an observable Room query over brirarix_histories from a progress value and a page index,
 * then emits its transformed results into the collector on the repository's IO dispatcher.
 */
package app.tasks5

import androidx.room.coroutines.createFlow
import app.database.dao.HistoryDaoImpl
import app.database.dao.HistoryQuery
import app.flow.TransformedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class HistoryQueryLambda(
    private val podcastRepository: PodcastHistoryLoader,
    private val pageIndex: Int
) : suspend (FlowCollector<Any?>, Float) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        value: Float
    ) {
        val historyInteractor = podcastRepository.historyInteractor
        // Converting through the decimal string keeps the printed value, so 0.1f becomes 0.1
        // rather than 0.10000000149011612.
        val progress = java.lang.Double.parseDouble(value.toString())
        val threshold = java.lang.Double.parseDouble("0.9")
        // The offset grows by four for each pageIndex, so pageIndex 3 gives 12.
        val offset = pageIndex * 4
        val historyRepository = historyInteractor.historyRepository
        // The cast exposes db for createFlow and throws ClassCastException if the DAO is another
        // implementation.
        val historyDao = historyRepository.historyDao as HistoryDaoImpl
        // The flow re-runs the query whenever brirarix_histories is invalidated. false means it is
        // not run inside a transaction.
        val histories = createFlow(
            historyDao.db,
            false,
            arrayOf("brirarix_histories"),
            HistoryQuery(progress, threshold, offset, 1)
        )
        collector.emitAll(TransformedFlow(histories, 14).flowOn(historyRepository.ioDispatcher))
    }
}
