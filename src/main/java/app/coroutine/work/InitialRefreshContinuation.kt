/*
 * A suspend-call continuation that forwards to upstream.emit. invokeSuspend stores the resumed
 * result, sets the sign bit of flags, and calls emit again with itself as the continuation.
 */
package app.coroutine.work

class InitialRefreshContinuation(
    val upstream: a90.u,
    completion: df1.a_2?
) : ff1.c_2(completion) {

    var collector: a90.u? = null

    var ref: kotlin.jvm.internal.w0? = null

    var result: Any? = null

    var flags: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        flags = flags or Int.MIN_VALUE

        return upstream.emit(null, this)
    }
}
