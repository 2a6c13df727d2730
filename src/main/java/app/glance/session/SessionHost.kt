/*
 * Holds the shared session resources and lets callers use the single SessionManager2 only while
 * they hold the mutex.
 */
package app.glance.session

import androidx.glance.session.SessionWorker
import app.ui.compose4.PreviewLambda
import kotlinx.coroutines.sync.Mutex
import semaphore.createSemaphore

internal class SessionHost : SessionApi {

    @JvmField val cache = PreviewLambda(8)
    @JvmField val dispatcher = WorkSessions.helper
    @JvmField val mutex: Mutex = createSemaphore()
    @JvmField val manager = SessionManager2(this)

    @JvmField val workerClass: Class<out SessionWorker> = SessionWorker::class.java

    suspend fun <T> runWithSession(block: suspend (SessionManager2) -> T): T {
        mutex.acquire()
        try {
            return block(manager)
        } finally {
            mutex.release(null)
        }
    }

}
