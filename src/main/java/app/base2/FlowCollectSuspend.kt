/*
 * Runs as a two-argument suspend lambda that collects the flow operator into a ChannelForwarder
 * bound to the given channel scope. It resumes through a two-state label machine: state 0 starts
 * collection and state 1 finishes after a suspended collect resumes. Entering with any other label
 * throws.
 */
package app.base2

import app.continuation2.SuspendLambda
import channels.ChannelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import flows.FlowOperator
import forwarders.ChannelForwarder
import intrinsics.SuspendMarker
import results.ResultChecks

class FlowCollectSuspend(
    val self: FlowOperator,
    val scope: ChannelScope,
    completion: Continuation<Any?>?,
    val type: Int,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    var label: Int = 0

    /**
     * Builds a fresh instance with the same captured fields and the new completion, so each invoke
     * starts its own state at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> =
        FlowCollectSuspend(self, scope, completion as Continuation<Any?>?, type)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as FlowCollectSuspend).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any {
        when (label) {
            0 -> {
                ResultChecks.throwIfFailed(result)
                // A type of 0 passes 4 to the forwarder, and any other type passes 5.
                val v = ChannelForwarder(scope, if (type == 0) 4 else 5)
                // The label is set before collect, so a later resume takes branch 1 and only
                // rethrows a failed result.
                label = 1
                if (self.collect(v, this) === SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            }
            1 -> ResultChecks.throwIfFailed(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
