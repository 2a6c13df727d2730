/*
 * Suspend lambda over a SyncSession built as an explicit state machine. create makes a fresh
 * instance holding the session in result, invoke runs that copy, and invokeSuspend keeps calling
 * SyncSession.awaitNext with itself as continuation until a call suspends.
 */
package app.animation

import app.continuation2.CompletionLambda
import app.core.AppCompatDelegateBase
import input.SyncSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendStepLambda(
    arity: Int,
    val variant: Int,
    completion: Continuation<Any?>?
) : CompletionLambda(arity, completion), Function2<SyncSession, Continuation<Any?>, Any?> {
    var label: Int = 0
    var result: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val lambda = when (variant) {
            0 -> SuspendStepLambda(2, 0, completion as Continuation<Any?>)
            else -> SuspendStepLambda(2, 1, completion as Continuation<Any?>)
        }
        lambda.result = value
        return lambda
    }

    override fun invoke(p1: SyncSession, p2: Continuation<Any?>): Any? {
        (create(p1, p2) as SuspendStepLambda).invokeSuspend(Unit)
        // Reports suspension no matter what the fresh instance's invokeSuspend returned.
        return COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(value: Any?): Any? {
        val session = result as SyncSession
        val suspended = COROUTINE_SUSPENDED
        // Only the start state 0 and the resumed state 1 are valid.
        if (label != 0 && label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        AppCompatDelegateBase.throwIfFailed(value)
        // Repeats the step for as long as it completes without suspending
        do {
            // Storing the session again and setting label 1 on each pass lets a later resume find
            // them.
            result = session
            label = 1
        } while (SyncSession.awaitNext(session, this) != suspended)
        return suspended
    }
}
