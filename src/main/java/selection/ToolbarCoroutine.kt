/*
 * Suspending toolbar command for an AdSession whose variant picks the operation: 0 cuts, 1 copies,
 * and any other value pastes. Each run sets label to 1 before its suspending call, so a resume
 * only rethrows a failure or returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package selection

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class ToolbarCoroutine(
    private val owner: AdSession,
    completion: Continuation<*>?,
    private val variant: Int,
) : SuspendLambda(1, completion as Continuation<Any?>?), Function1<Continuation<*>, Any?> {

    private var label = 0

    /**
     * Variants other than 0 and 1 are stored as 2 in the copy, and all of them paste.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> return ToolbarCoroutine(owner, completion, 0) as Continuation<Unit>
            1 -> return ToolbarCoroutine(owner, completion, 1) as Continuation<Unit>
            else -> return ToolbarCoroutine(owner, completion, 2) as Continuation<Unit>
        }
    }

    override fun invoke(p1: Continuation<*>): Any? {
        // Each invoke runs on a fresh instance whose label starts at 0.
        return (create(p1) as ToolbarCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            when (variant) {
                0 -> {
                    label = 1
                    if (owner.cut(this) === coroutineSingleton) {
                        return coroutineSingleton
                    }
                }
                1 -> {
                    // Touch mode is read once, when the command starts, and passed to copy; the
                    // cast fails if the state does not hold a Boolean.
                    val isInTouchMode = (owner.touchModeState.value as Boolean)
                    label = 1
                    if (owner.copy(isInTouchMode, this) === coroutineSingleton) {
                        return coroutineSingleton
                    }
                }
                else -> {
                    label = 1
                    if (owner.paste(this) === coroutineSingleton) {
                        return coroutineSingleton
                    }
                }
            }
        }
        return Unit
    }
}
