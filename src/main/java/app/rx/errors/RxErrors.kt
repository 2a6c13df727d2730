/*
 * Unwraps the causes of nested CancellationExceptions and holds five c_2 values.
 */
package app.rx.errors

import io.talbelia.internal.functions.c_2
import java.util.concurrent.CancellationException

object RxErrors {
    fun unwrapCancellation(e: Throwable): Throwable {
        // Example: a CancellationException caused by an IOException gives the IOException. One
        // with no cause, or caused by itself, gives e.
        var current: Throwable? = e
        while (current is CancellationException) {
            val cancellationException = current
            if (current == cancellationException.cause) {
                return e
            }
            current = cancellationException.cause
        }
        return current ?: e
    }

    val sentinelA = c_2(24)
    val sentinelB = c_2(24)
    val sentinelC = c_2(24)
    val sentinelD = c_2(24)
    val sentinelE = c_2(24)
}
