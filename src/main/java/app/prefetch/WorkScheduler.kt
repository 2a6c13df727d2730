/*
 * Hands a list of work requests, along with this scheduler, to DispatchLambda variant 3 on the IO
 * dispatcher, suspending the caller until it completes.
 */
package app.prefetch

import androidx.work.WorkManager
import app.coroutines.actions.DispatchLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class WorkScheduler(
    val ioDispatcher: CoroutineDispatcher,
    val workManager: WorkManager
) {


    suspend fun enqueueWork(requests: List<*>) {
        withContext(ioDispatcher, DispatchLambda(requests, this, null, 3))
    }

}
