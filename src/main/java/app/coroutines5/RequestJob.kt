/*
 * Runs one of two non-suspending actions for a path, chosen by kind: kind 0 loads the path as a
 * tracked URL on the owner's target, and any other kind dispatches a Request for it through the
 * owner's wrapper delegate. invoke makes a fresh instance via create and runs invokeSuspend on it
 * with a Unit success value, returning Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines5

import app.requests.Request
import app.graphql.builder.TypedWrapper
import app.helpers.CommonUtils
import app.listeners2.ChapterBodyItemsKt
import app.diagnostics4.DispatchingAction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class RequestJob(
    val owner: AudioRelationLoader,
    val path: String,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Copies owner and path into a new job; kind 0 stays 0 and every other kind becomes 1.
     */
    override fun create(o: Any?, a: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val n = path
                return RequestJob(owner, n, a as Continuation<Any?>, 0)
            }
            else ->  {
                val n = path
                return RequestJob(owner, n, a as Continuation<Any?>, 1)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val b0 = p1 as CoroutineScope
        val a = p2 as Continuation<Any?>
        return (create(b0, a) as RequestJob).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        val n = path
        val loader = owner
        when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // Rethrows any failure carried in the incoming result before work starts.
                o.getOrThrow()
                CommonUtils.loadUrlTracked(loader.target(), n)
                return Unit
            }
            else ->  {
                val suspended = COROUTINE_SUSPENDED
                o.getOrThrow()
                val wrapper: TypedWrapper = loader.wrapper
                val request = Request(n)
                // Throws ClassCastException if the delegate is not ChapterBodyItemsKt.
                val items = wrapper.delegate as ChapterBodyItemsKt
                items.dispatch(DispatchingAction(4, items, request))
                return Unit
            }
        }
    }
}
