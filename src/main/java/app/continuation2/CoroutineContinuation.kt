/*
 * Base continuation that keeps its own coroutine context and caches the continuation its
 * interceptor wraps it in. The context comes from the completion unless one is passed directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.continuation2

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl as BaseContinuation
import kotlin.coroutines.jvm.internal.CompletedContinuation

abstract class CoroutineContinuation : BaseContinuation {
    private val _context: CoroutineContext?

    constructor(completion: Continuation<Any?>?) : this(completion?.context, completion)

    constructor(context: CoroutineContext?, completion: Continuation<Any?>?) : super(completion) {
        this._context = context
    }

    @Transient
    private var intercepted: Continuation<Any?>? = null

    public override val context: CoroutineContext
        get() = _context!!

    /**
     * The first call asks the context's interceptor for a wrapper, or uses this continuation if
     * there is no interceptor. Later calls reuse the cached result.
     */
    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        // Releasing is skipped when nothing was intercepted or when the interceptor returned this
        // continuation itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
