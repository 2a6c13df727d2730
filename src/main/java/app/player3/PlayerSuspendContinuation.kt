/*
 * Keeps the state for a suspending call that runs a block on a player. Each resume stores the
 * result, sets the state's sign bit, passes itself to AppUtils.awaitListener and returns what that
 * call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player3

import app.util10.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class PlayerSuspendContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var player: MediaPlayer2? = null

    var block: ((MediaPlayer2, PlayerEvents) -> Unit)? = null

    var resultHolder: Ref.ObjectRef<Any>? = null

    var result: Any? = null
    var suspendState: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The whole Result object is stored as is, not unwrapped.
        this.result = result
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits survive; for
        // example, 1 becomes -2147483647.
        this.suspendState = this.suspendState or Integer.MIN_VALUE
        return AppUtils.awaitListener(null, null, this)
    }

}
