/*
 * Invokes a method on a receiver fixed at construction, declaring no parameter types of its own
 * and passing a copy of the given arguments to Method.invoke.
 */
package app.reflect2

import app.encoding.CallTracer
import java.lang.reflect.Method

class BoundReceiverCaller(
    unboxMethod: Method,
    val receiver: Any?
) : MethodCallable(
    unboxMethod,
    emptyList()
), Marker2 {

    override fun call(args: Array<out Any?>): Any? {
        CallTracer.checkArgumentCount(this, args)
        val copy = args.copyOf()
        return method.invoke(receiver, *copy)
    }
}
