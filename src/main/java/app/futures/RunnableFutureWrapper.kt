/*
 * Exposes one internal ResultFuture as a Future of Runnable and also serves as a RequestCallback.
 * onResult and onParsed both complete that future with a ResultCallback that holds this wrapper
 * and the result. A tag of 0 marks onResult and 1 marks onParsed. Cancellation and status come
 * straight from the inner future.
 */
package app.futures

import app.api.RequestCallback
import app.api.ResultCallback
import app.core6.MultiTaskHandler
import app.executor2.ResultFuture
import app.log.LogSink
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * A [Future] that is completed with a [ResultCallback] for every result passed to the callbacks.
 */
class RunnableFutureWrapper(
    private val source: MultiTaskHandler, private val task: LogSink
) : RequestCallback, Future<Runnable> {

    private val future: ResultFuture = ResultFuture()

    /**
     * Blocks on the inner future's delegate, and the stored value is cast, so a value that is not
     * a Runnable makes the cast throw.
     */
    override fun get(): Runnable = future.delegate.get() as Runnable

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun get(timeout: Long, unit: TimeUnit?): Runnable = future.get(timeout, unit) as Runnable

    override fun isCancelled(): Boolean = future.isCancelled

    override fun isDone(): Boolean = future.isDone

    override fun onResult(result: Any?) {
        future.set(ResultCallback(this, result, 0))
    }

    override fun onParsed(result: Any?) {
        future.set(ResultCallback(this, result, 1))
    }
}
