/*
 * Runs tasks on a single worker thread, wrapping each in a TaskWrapper. After each task it calls
 * the listener's onIdle when nothing else is running or queued. close blocks until all queued work
 * is done.
 */
package app.executor2

import app.wrapper.TaskWrapper
import com.google.android.gms.internal.ads.w00_2
import com.google.android.gms.internal.measurement.j4
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// 相当于一个单线程的线程池,空闲时通知 listener
open class NamedSingleExecutor : ThreadPoolExecutor, AutoCloseable {

    /**
     * The constructors leave both null; onIdle is skipped while listener is null.
     */
    var name: String? = null
    var listener: CompletionListener? = null

    constructor(name: String) : this(name, 60L, LinkedBlockingQueue(), w00_2(name))

    /**
     * Core and maximum pool size are both 1, and keepAliveTime is in seconds.
     */
    constructor(
        name: String,
        keepAliveTime: Long,
        linkedBlockingQueue: LinkedBlockingQueue<Runnable>,
        threadFactory: w00_2
    ) : super(
        1, 1, keepAliveTime, TimeUnit.SECONDS, linkedBlockingQueue, threadFactory
    ) {
    }

    override fun execute(command:  Runnable) {
        // The before and after hooks receive this wrapper, not the command passed in. A command
        // that is already a TaskWrapper goes on as it is, so a subclass can key its own wrapper.
        super.execute(command as? TaskWrapper ?: TaskWrapper(6, command))
    }

    override fun afterExecute(runnable: Runnable ?, e: Throwable?) {
        // Any throwable from the hook or the listener is caught here and passed to j4.j; an
        // OutOfMemoryError is also passed to j4.C.
        runCatching {
            super.afterExecute(runnable, e)
            // The finishing worker still counts as active during afterExecute, so activeCount <= 1
            // means no other task is running.
            if (activeCount <= 1 && queue.isEmpty()) {
                listener?.onIdle(name)
            }
        }.onFailure {
            j4.j(it)
            if (it is OutOfMemoryError) {
                j4.C(it)
            }
        }
    }

    /**
     * 等待所有任务都执行完了,才会回收线程
     */
    final override fun close() {
        if ((this as Any) !== ForkJoinPool.commonPool()) {
            var terminated = this.isTerminated
            if (!terminated) {
                this.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        // An interrupt triggers shutdownNow once, waiting continues until
                        // termination, and the interrupt flag is restored afterwards.
                        terminated = this.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            this.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }

        }
    }
}
