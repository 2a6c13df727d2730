/*
 * Holds the suspended state of AdSession.awaitHandleGestures and calls that function again when
 * resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package selection

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import toolbar.DragHandle

class SelectionContinuation(
    private val owner: AdSession,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var label = 0
    var firstRef: Ref.LongRef? = null
    var secondRef: Ref.LongRef? = null
    var result: Any? = null
    var layoutResult: DragHandle? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit keeps the low bits of label; for example, 1 becomes 0x80000001. The
        // function is then called again with this continuation and with null and false as its
        // other arguments.
        label = label or Int.MIN_VALUE
        return AdSession.awaitHandleGestures(owner, null, false, this)
    }
}
