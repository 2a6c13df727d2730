/*
 * Observes the read status of one teg id by building a query flow on ioDispatcher from a
 * one-element id list, keying it by that id and then passing it through a further flow step.
 */
package app.content.status

import app.common.lambda.FlowStepLambda
import app.content.cache.MigratedCompletedContentDao
import app.content.cache.ReadStatusDao
import app.content.flow.KeyedStatusFlow
import app.data.lambda.RepositoryQueryLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import flow.z_2

class ReadStatusRepository(
    private val ioDispatcher: CoroutineDispatcher,
    val readStatusDao: ReadStatusDao,
    val migratedCompletedContentDao: MigratedCompletedContentDao
) {
    suspend fun observeContentReadStatus(tegId: String): Flow<Any?> {
        val tegIds = listOf(tegId)
        // If the lambda returns anything other than a Flow, this cast fails with
        // ClassCastException.
        val flow = withContext(ioDispatcher, RepositoryQueryLambda(this, tegIds, null, 26)) as Flow<Any?>
        val statusFlow = KeyedStatusFlow(flow, tegId, 2)
        val action = FlowStepLambda(2, 13, null)
        return z_2(action, statusFlow)
    }
}
