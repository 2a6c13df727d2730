/*
 * Logs a failure from a flow through a three-argument suspend lambda whose variant picks the
 * message and the log call. invoke ignores the collector, builds a new instance for the variant
 * (anything outside 0..2 becomes 3), stores the throwable in failure and runs invokeSuspend once.
 * No body suspends, so each one returns Unit from that single call.
 */
package app.continuation3

import app.continuation2.SuspendLambda
import app.core.AppCompatDelegateBase
import app.logging4.d_2
import kotlin.jvm.internal.y0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class ErrorLoggingSuspendLambda(
    arity: Int,
    @JvmField val variant: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion),
    Function3<FlowCollector<Any?>, Throwable, Continuation<Any?>?, Any?> {
    /**
     * Set by invoke before invokeSuspend runs; every body reads it as its first step.
     */
    @JvmField
    var failure: Throwable? = null

    /**
     * No body has a suspension point, so no label is kept and each call goes straight through
     * throwOnFailure to logging.
     */
    override fun invokeSuspend(value: Any?): Any? {
        when (variant) {
            0 -> {
                val t = failure
                AppCompatDelegateBase.throwOnFailure(value)
                d_2.a
                    .f(t, "Partial listen min progress observer failed")
                return Unit
            }

            1 -> {
                val t = failure
                AppCompatDelegateBase.throwOnFailure(value)
                d_2.a.p(t, "Continue Listening observation failed")
                return Unit
            }

            2 -> {
                val t = failure
                AppCompatDelegateBase.throwOnFailure(value)
                d_2.a.f(t, "Remote Config fetch observer failed")
                return Unit
            }

            else -> {
                val t = failure
                AppCompatDelegateBase.throwOnFailure(value)
                // Logs only the class of the throwable, obtained through y0_2, not the throwable
                // itself. t!! would throw if failure were unset, but invoke always stores its
                // non-null error first.
                d_2.a.o(
                    "IAP FCX token prefetch stopped: %s",
                    y0_2.a.b(t!!.javaClass).u(),
                )
                return Unit
            }
        }
    }

    override fun invoke(
        collector: FlowCollector<Any?>,
        error: Throwable,
        completion: Continuation<Any?>?,
    ): Any? {
        when (variant) {
            1 -> {
                val lambda = ErrorLoggingSuspendLambda(3, 1, completion)
                lambda.failure = error
                return lambda.invokeSuspend(Unit)
            }

            2 -> {
                val lambda = ErrorLoggingSuspendLambda(3, 2, completion)
                lambda.failure = error
                return lambda.invokeSuspend(Unit)
            }

            0 -> {
                val lambda = ErrorLoggingSuspendLambda(3, 0, completion)
                lambda.failure = error
                return lambda.invokeSuspend(Unit)
            }

            else -> {
                // Any variant other than 0, 1 or 2 runs as variant 3, which takes the else body.
                val lambda = ErrorLoggingSuspendLambda(3, 3, completion)
                lambda.failure = error
                return lambda.invokeSuspend(Unit)
            }
        }
    }
}
