/*
 * Builds a read-status flow for one teg id by combining a flow produced on the IO dispatcher with
 * a separate emitter lambda, through a0_2.
 */
package flow2

import app.content3.ArticleDao
import app.content3.HistoryDatabaseHolder
import app.continuation3.EmitterSuspendLambda
import app.coroutines.CoroutineBlock
import autoplay.CollectorWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ni1.a0_2

class ReadStatusRepository(
    val ioDispatcher: CoroutineDispatcher,
    val readStatusDao: ArticleDao,
    val migratedCompletedContentDao: HistoryDatabaseHolder,
) {

    suspend fun observeReadStatus(tegId: String): a0_2 {
        val items = listOf(tegId)

        // Create the dispatcher-scoped flow
        val dispatcherFlow = withContext(ioDispatcher, CoroutineBlock(this, items, null)) as Flow<*>

        val itemsFlow = CollectorWrapper(dispatcherFlow, tegId, 2)

        val listFlow = EmitterSuspendLambda(2, 11, null)

        val combinedEmissionFn = a0_2(listFlow, itemsFlow)

        return combinedEmissionFn
    }
}
