/*
 * Orders tasks per key on top of a shared thread pool, while unkeyed calls pass straight to that
 * pool. executeKeyed and submitKeyed both go through enqueue, which keeps one task list per key
 * under a shared lock: a key's first task goes to the pool and later ones wait in its list. close
 * shuts the pool down and waits for it.
 */
package app.executor2

import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 功能:相同key的任务按照顺序执行,相当是每个key的任务有N个单线程独自工作
 */
class KeyedExecutor(val delegate: ThreadPoolExecutor) : ExecutorService,
    AutoCloseable {

    /**
     * Maps each key to its waiting tasks; read and written only inside enqueue's lock.
     */
    @Volatile
    var queues: LinkedHashMap<String, LinkedList<Runnable>> = LinkedHashMap()

    /**
     * Unkeyed, so there is no ordering against keyed tasks; enqueue also uses it to start a key's
     * first task.
     */
    override fun execute(command: Runnable) {
        delegate.execute(command)
    }

    fun executeKeyed(key: String, command: Runnable) {
        enqueue(key, command)
    }

    override fun shutdown() {
        delegate.shutdown()
    }

    override fun shutdownNow(): MutableList<Runnable> {
        return delegate.shutdownNow()
    }

    override fun isShutdown(): Boolean {
        return delegate.isShutdown
    }

    override fun isTerminated(): Boolean {
        return delegate.isTerminated
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return delegate.awaitTermination(timeout, unit)
    }

    override fun <T : Any?> submit(task: Callable<T>): Future<T> {
        return delegate.submit(task)
    }

    override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
        return delegate.submit(task, result)
    }

    /**
     * The FutureTask itself is what gets queued, so the returned future completes only when the
     * task runs in its key's turn.
     */
    fun <T> submitKeyed(task: Callable<T>, key: String): FutureTask<T> {
        val ft = FutureTask(task)
        enqueue(key, ft)
        return ft
    }

    override fun submit(task: Runnable): Future<*> {
        return delegate.submit(task)
    }

    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return delegate.invokeAll(tasks)
    }

    override fun <T : Any?> invokeAll(
        tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit
    ): MutableList<Future<T>> {
        return delegate.invokeAll(tasks, timeout, unit)
    }

    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return delegate.invokeAny(tasks)
    }

    override fun <T : Any?> invokeAny(
        tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit
    ): T {
        return delegate.invokeAny(tasks, timeout, unit)
    }


    /**
     * Example: executeKeyed("a", t1) on an empty map creates a list for "a" and sends t1's
     * DispatchTask to the pool; executeKeyed("a", t2) then appends t2's DispatchTask to that list
     * without touching the pool; a call for key "b" gets its own list.
     */
    fun enqueue(key: String, task: Runnable) {
        val dispatch: DispatchTask
        var next: LinkedList<Runnable>?
        var delayStart = false
        // The lock is an interned string literal, so every KeyedExecutor instance shares it.
        synchronized("OrderedExecutor") {
            next = queues[key]
            if (next == null) {
                queues[key] = LinkedList()
                next = queues[key]
                delayStart = true
            }
            //自带next,切换下一个任务
            dispatch = DispatchTask(this, key, task, next)
            if (!delayStart && next != null) {
                if (queues[key] == null) {
                    queues[key] = next!!
                    execute(dispatch)
                } else {
                    next!!.offerLast(dispatch)
                }
            }
        }
        // A key's first task reaches the pool only after the lock is released, so the pool is
        // never called while the shared lock is held.
        if (delayStart) {
            execute(dispatch)
        }
    }

    /**
     * Shuts the pool down and waits in one-day slices; the first interrupt calls shutdownNow,
     * waiting continues, and the interrupt flag is restored at the end.
     */
    override fun close() {
        if ((this as Any) !== ForkJoinPool.commonPool()) {
            var terminated = delegate.isTerminated
            if (!terminated) {
                this.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        terminated = delegate.awaitTermination(1L, TimeUnit.DAYS)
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
