/*
 * Resumes a suspended PodcastCatalog.fetch call by storing the resume value and calling fetch
 * again with itself, which holds the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.podcast2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class UseCaseContinuation(
    private val catalog: PodcastCatalog,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var objectRef: Ref.ObjectRef<Any?>? = null

    var items: List<*>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {

        this.result = result
        // Sets the sign bit of label so that fetch can recognise a resumed call, while the other
        // bits keep the saved step.
        label = label or Int.MIN_VALUE

        val outcome = catalog.fetch(null, this)
        // A repeated suspension is passed up unchanged; a finished value is wrapped in
        // Result.success.
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return Result.success(outcome)
    }

}
