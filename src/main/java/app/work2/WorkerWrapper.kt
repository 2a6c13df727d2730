/*
 * Gets an ObservedFuture's value inside a coroutine for a ListenableWorker. A future that is
 * already done is read at once, and an ExecutionException is replaced by its cause. Otherwise the
 * coroutine suspends, a FutureContinuationRunnable holding the future and the continuation is
 * added as a listener on DirectExecutor, and a cancellation handler built from the worker and the
 * future is registered.
 */
package app.work2

import app.concurrent2.FutureContinuationRunnable
import app.lambda.SwitchLambda
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

val tag: String = ItemsSource.tagWithPrefix("WorkerWrapper")

suspend fun <T> ObservedFuture<T>.awaitResult(worker: ListenableWorker): T {
    try {
        if (isDone) {
            var interrupted = false
            // Wait uninterruptibly, restoring the interrupt flag once done
            try {
                while (true) {
                    try {
                        return get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    } catch (e: ExecutionException) {
        // Rethrows the underlying failure so that callers see it instead of the ExecutionException
        // wrapper.
        throw e.cause!!
    }

    return suspendCancellableCoroutine { cont ->
        addListener(FutureContinuationRunnable(this, cont, 1), DirectExecutor)

        cont.invokeOnCancellation(SwitchLambda(27, worker, this))
    }
}
