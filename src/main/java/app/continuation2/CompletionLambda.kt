/*
 * Restricted suspend continuation that also serves as a lambda of the given arity, and prints as a
 * lambda when it has no completion.
 */
package app.continuation2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class CompletionLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : RestrictedSuspendContinuation(completion), FunctionBase<Any?> {

    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this)
        else super.toString()
}
