/*
 * Presents one key of a KeyedExecutor as a whole ExecutorService, so code that takes an executor
 * gets per-key ordering for calls that go through the key. Only execute and submit(Callable) route
 * through the key; the Runnable submits, invokeAll and invokeAny go to the shared pool unordered.
 * Lifecycle calls act on the shared executor, so they reach every key and every other view over
 * it.
 */
package app.executor2

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Both branches of every when in this class call the same thing, so kind does not change
 * behaviour.
 */
class KeyedExecutorView(
    val key: String, val keyedExecutor: KeyedExecutor, val kind: Int

) : ExecutorService, AutoCloseable {

    /**
     * The task is queued behind earlier tasks with the same key.
     */
    override fun execute(command: Runnable) {
        when (kind) {
            0 -> keyedExecutor.executeKeyed(key, command)
            else -> keyedExecutor.executeKeyed(key, command)
        }
    }

    /**
     * Shuts down the whole shared executor, not just this key.
     */
    override fun shutdown() {
        when (kind) {
            0 -> keyedExecutor.shutdown()
            else -> keyedExecutor.shutdown()
        }
    }

    /**
     * Returns pool tasks from all keys and unkeyed callers, not only from this key.
     */
    override fun shutdownNow(): MutableList<Runnable> {
        return when (kind) {
            0 -> keyedExecutor.shutdownNow()
            else -> keyedExecutor.shutdownNow()
        }
    }

    override fun isShutdown(): Boolean {
        return when (kind) {
            0 -> keyedExecutor.isShutdown
            else -> keyedExecutor.isShutdown
        }
    }

    /**
     * Reflects the shared pool, not this key's tasks.
     */
    override fun isTerminated(): Boolean {
        return when (kind) {
            0 -> keyedExecutor.isTerminated
            else -> keyedExecutor.isTerminated
        }
    }

    /**
     * Returns false on timeout unless the shared pool has been shut down and drained.
     */
    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return when (kind) {
            0 -> keyedExecutor.awaitTermination(timeout, unit)
            else -> keyedExecutor.awaitTermination(timeout, unit)
        }
    }

    /**
     * Returns the FutureTask that submitKeyed queues under this key, which completes when that
     * queued task runs.
     */
    override fun <T : Any?> submit(task: Callable<T>): Future<T> {
        return when (kind) {
            0 -> keyedExecutor.submitKeyed(task, key)
            else -> keyedExecutor.submitKeyed(task, key)
        }
    }

    /**
     * Unlike execute, this method and submit(Runnable) bypass the key, so the task may run before
     * or alongside this key's queued tasks.
     */
    override fun <T : Any?> submit(task: Runnable, result: T): Future<T> {
        return when (kind) {
            0 -> keyedExecutor.submit(task, result)
            else -> keyedExecutor.submit(task, result)
        }
    }

    override fun submit(task: Runnable):  Future<*> {
        return when (kind) {
            0 -> keyedExecutor.submit(task)
            else -> keyedExecutor.submit(task)
        }
    }

    /**
     * Callables given to invokeAll or invokeAny run unordered on the shared pool.
     */
    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return when (kind) {
            0 -> keyedExecutor.invokeAll(tasks)
            else -> keyedExecutor.invokeAll(tasks)
        }
    }

    override fun <T : Any?> invokeAll(
        tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit
    ): MutableList<Future<T>> {
        return when (kind) {
            0 -> keyedExecutor.invokeAll(tasks, timeout, unit)
            else -> keyedExecutor.invokeAll(tasks, timeout, unit)
        }
    }

    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return when (kind) {
            0 -> keyedExecutor.invokeAny(tasks)
            else -> keyedExecutor.invokeAny(tasks)
        }
    }

    override fun <T : Any?> invokeAny(
        tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit
    ): T {
        return when (kind) {
            0 -> keyedExecutor.invokeAny(tasks, timeout, unit)
            else -> keyedExecutor.invokeAny(tasks, timeout, unit)
        }
    }


    /**
     * Shuts down and waits for the shared executor, so closing one view shuts it down for every
     * key. An interrupt during the wait triggers shutdownNow once, the wait continues, and the
     * interrupt flag is restored afterwards.
     */
    override fun close() {
        when (kind) {
            0 -> {
                if ((this as Any) !== ForkJoinPool.commonPool()) {
                    var terminated = this.isTerminated
                    if (!terminated) {
                        this.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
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

            else -> {
                if ((this as Any) !== ForkJoinPool.commonPool()) {
                    var terminated = this.isTerminated
                    if (!terminated) {
                        this.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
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
    }


}
