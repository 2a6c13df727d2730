/*
 * Keeps the state of a suspended request call across resumptions. Its fields hold the values that
 * call needs again after it resumes. Each resume stores the incoming result, sets the sign bit of
 * label while keeping its lower bits, and calls RequestPipeline.execute again with this
 * continuation.
 */
package app.client.plugins

import clients.ClientHandle
import continuations.ContinuationBase
import coroutinecore.SuspendCallback
import holders.ValueHolder
import retrofit2.Invocation
import kotlin.jvm.internal.w0
import sessions.Session

/**
 * A continuation for a suspend invocation.
 */
class SuspendContinuation(
    continuation: SuspendCallback?
) : ContinuationBase(continuation) {
    @JvmField
    var invocation: Invocation? = null
    @JvmField
    var session: Session? = null
    @JvmField
    var client: ClientHandle? = null
    @JvmField
    var sourceSymbol: w0? = null
    @JvmField
    var symbol: w0? = null
    @JvmField
    var holder: ValueHolder? = null
    @JvmField
    var name: String? = null
    @JvmField
    var storage: w0? = null
    /**
     * Holds the latest value passed to invokeSuspend.
     */
    @JvmField
    var result: Any? = null
    /**
     * The call's progress marker. invokeSuspend sets its highest bit on every resume.
     */
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return RequestPipeline.execute(null, null, null, null, this)
    }

}
