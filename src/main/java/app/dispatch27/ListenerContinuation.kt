/*
 * Holds saved state for a suspending call that attaches a VideoPlayer listener; on resume it
 * stores the result and re-enters AppUtils.runWithListener with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch27

import app.cache2.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for attaching a listener. */
internal class ListenerContinuation(continuation: Continuation<Any?>) : ContinuationImpl(continuation) {
    
    lateinit var player: VideoPlayer
    var listener: ((VideoPlayer, PlayerEvents) -> Unit)? = null
    var continuationRef: kotlin.jvm.internal.x0_2? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        this.result = value
        // Setting the sign bit tells the re-entered function this is a resumption, not a fresh
        // call.
        label = label or Int.MIN_VALUE
        // Re-enters the suspending function, which resumes from the stored label
        return AppUtils.runWithListener(null, null, this)
    }
}
