/*
 * Lambda that is also a continuation, built on CoroutineContinuation so it carries an
 * interceptable context. Arity is the lambda's parameter count.
 */
package app.continuation2

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(
    override val arity: Int,
    completion: Continuation<Any?>?,
) : CoroutineContinuation(completion), FunctionBase<Any?> {

    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) // this is lambda
        else super.toString() // this is continuation
}
