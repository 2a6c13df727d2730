/*
 * Switches to ioDispatcher and passes the list to workManager.enqueue there, so the caller resumes
 * only after that call returns.
 */
package app.prefetch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ww.m0_2

class PrefetchScheduler(
    val ioDispatcher: CoroutineDispatcher,
    val workManager: m0_2
) {
    suspend fun runOnIo(block: List<Any>) {
        withContext(ioDispatcher) {
            workManager.enqueue(block)
        }
    }


}
