/*
 * Resumes a continuation with the outcome of a future when run. A cancelled future calls e(null)
 * on the continuation, an ExecutionException resumes it with the exception's cause as a failure,
 * and otherwise the value is passed on as a success. A nonzero mode blocks on get itself, while
 * mode 0 reads the value through FutureValues.getValue.
 */
package app.concurrent2

import java.util.concurrent.ExecutionException
import ki1.k_2
import w01.z_2

class FutureContinuationRunnable(
    private val futureToObserve: z_2<*>,
    private val continuation: k_2<Any?>,
    private val mode: Int
) : Runnable {
	override fun run() {
		if (mode != 0) {
			if (futureToObserve.isCancelled()) {
				continuation.e(null)
				return
			}
			try {
				var interrupted = false
				// Waits for the result without giving up on interrupts, restoring the interrupt flag afterwards.
				while (true) {
					val result: Any?
					try {
						result = futureToObserve.get()
					} catch (e: InterruptedException) {
						interrupted = true
						// Retries get after an interrupt and remembers it, so the interrupt flag
						// can be set again once the wait ends.
						continue
					} catch (th: Throwable) {
						if (interrupted) {
							Thread.currentThread().interrupt()
						}
						throw th
					}
					if (interrupted) {
						Thread.currentThread().interrupt()
					}
					continuation.resumeWith(Result.success(result))
					return
				}
			} catch (e: ExecutionException) {
				continuation.resumeWith(Result.failure(e.cause!!))
				return
			}
		} else {
			if (futureToObserve.isCancelled()) {
				continuation.e(null)
				return
			}
			try {
				continuation.resumeWith(Result.success(FutureValues.getValue(futureToObserve)))
				return
			} catch (e: ExecutionException) {
				continuation.resumeWith(Result.failure(e.cause!!))
				return
			}
		}
	}
}
