/*
 * Runs a single suspending call as a coroutine body, chosen by variant: variants 0 and 1 both
 * await SolvetiaViewModel.checkAllowance for the owner, and any other variant awaits the owner's
 * solviRenAccessRepository.init. invoke builds a fresh instance through create and runs
 * invokeSuspend, a two-state machine keyed on label. It returns the suspension marker while the
 * callee is pending and Unit once it completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.solvetia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class SuspendTaskLambda(
    val owner: SolvetiaViewModel,
    completion: Continuation<*>?,
    val variant: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Resume state: 0 before the call is made, 1 when resuming after it; any other value falls to
     * the IllegalStateException branch.
     */
    var label: Int = 0

    /**
     * The scope passed as value is ignored, and any variant other than 0 or 1 becomes 2, which
     * selects the repository init path.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (variant) {
        0 -> SuspendTaskLambda(owner, completion, 0)
        1 -> SuspendTaskLambda(owner, completion, 1)
        else -> SuspendTaskLambda(owner, completion, 2)
    }

    /**
     * Working on a new instance means label starts at 0 instead of carrying state over from an
     * earlier run.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = when (variant) {
        0 -> (create(p1, p2) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(p1, p2) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
        else -> (create(p1, p2) as SuspendTaskLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        // label is set before the call because this object is the continuation, so
                        // a later resume must enter the label 1 branch.
                        if (SolvetiaViewModel.checkAllowance(owner, this) == coroutineSuspended) return coroutineSuspended
                    }
                    // On resume, a failed result is rethrown here; a successful one falls through
                    // to return Unit.
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (SolvetiaViewModel.checkAllowance(owner, this) == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (owner.solviRenAccessRepository.init(this) == coroutineSuspended) return coroutineSuspended
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
