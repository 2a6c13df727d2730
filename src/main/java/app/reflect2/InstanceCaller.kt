/*
 * Invokes a method on a receiver supplied with each call. The first argument is the receiver, and
 * the remaining ones are copied into a new array as the method's arguments, so call(obj, x) runs
 * the method on obj with x alone.
 */
package app.reflect2

import app.encoding.CallTracer
import java.lang.reflect.Method
import java.lang.reflect.Type

class InstanceCaller(
    method: Method,
    parameterTypes: List<Type>
) : MethodCallable(method, parameterTypes) {

    override fun call(args: Array<out Any?>): Any? {
        CallTracer.checkArgumentCount(this, args)
        val receiver = args[0]
        val rest =
            if (args.size <= 1) emptyArray()
            else args.copyOfRange(1, args.size)
        val copy = rest.copyOf()
        return method.invoke(receiver, *copy)
    }
}
