/*
 * Declares, without implementing them, the low-level operations that subclasses must supply on a
 * future's listeners, waiters and value. These are swapping a whole list out, linking a waiter to
 * its successor or thread, and conditional updates that report success as a Boolean.
 */
package app.domain

import com.google.android.gms.internal.play_billing.f0_2
import com.google.android.gms.internal.play_billing.k0_2
import com.google.android.gms.internal.play_billing.l0
import com.google.android.gms.internal.play_billing.u0
import app.core5.f_2

abstract class GlanceUtilsBase : f_2 {
    abstract fun handleFailure(error: Throwable?)

    abstract fun handleResult(result: fx.g?)

    abstract fun swapListeners(future: u0): f0_2

    abstract fun swapWaiters(future: u0): k0_2

    abstract fun putNext(
        waiter: k0_2?,
        next: k0_2?
    )

    abstract fun putThread(
        waiter: k0_2?,
        thread: Thread?
    )

    abstract fun casListeners(
        future: u0,
        expected: f0_2,
        update: f0_2
    ): Boolean

    abstract fun casValue(
        future: l0,
        expected: Any,
        update: Any
    ): Boolean

    abstract fun casWaiters(
        future: l0,
        expected: k0_2?,
        update: k0_2?
    ): Boolean
}
