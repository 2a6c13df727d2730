/*
 * Holds the suspended state of AdSession.awaitCursorGestures; on resume it records the result,
 * sets the sign bit of label while keeping its low bits, and calls that function again with a null
 * argument and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package selection

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ToolbarContinuation(
    private val owner: AdSession,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var label = 0
    var firstRef: Ref.LongRef? = null
    var secondRef: Ref.LongRef? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return AdSession.awaitCursorGestures(owner, null, this)
    }
}
