/*
 * Runs a task on a one-thread pool and blocks the caller until it completes; the identifier names
 * the default thread factory and appears in the interrupt log.
 */
package app.executor2

import app.crashreport.TaskDispatcher
import app.files.HubLog
import app.task.RunnableTask
import com.google.android.gms.internal.ads.w00_2
import com.google.android.gms.internal.measurement.j4
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue

// 相当于一个单线程的线程池
open class BlockingNamedExecutor : NamedSingleExecutor {

    val identifier: String

    constructor(identifier: String) : this(identifier, 60L, LinkedBlockingQueue(), w00_2(identifier))

    constructor(
        identifier: String, keepAliveTime: Long, linkedBlockingQueue: LinkedBlockingQueue<Runnable>, threadFactory: w00_2
    ) : super(identifier, keepAliveTime, linkedBlockingQueue, threadFactory) {
        this.identifier = identifier
    }

    /**
     * Submits the task wrapped in a TaskDispatcher and waits on its future. It returns null on an
     * ExecutionException (passed to j4.j), on an interrupt (logged, with the interrupt flag
     * restored) or on an OutOfMemoryError.
     */
    open operator fun invoke(runnable: RunnableTask): Any? {
        try {
            return this.submit(TaskDispatcher(runnable, 21)).get()
        } catch (e: ExecutionException) {
            j4.j(e)
        } catch (e: InterruptedException) {
            HubLog.i(3, "Future task submitted to Exec#$identifier has bee interrupted", null)
            Thread.currentThread().interrupt()
        } catch (e: OutOfMemoryError) {
        }
        return null
    }
}
