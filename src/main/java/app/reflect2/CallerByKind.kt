/*
 * Invokes a method in one of three argument layouts chosen by kind, always running the shared
 * argument-count check first.
 */
package app.reflect2

import app.encoding.CallTracer
import java.lang.reflect.Method

/**
 * Only kind 1 is marked as a static method; kind 0 and any other kind are not.
 */
class CallerByKind(method: Method, val kind: Int) :
    BaseCaller(
        method = method,
        staticMethod = kind == 1,
        paramCount = if (kind == 1) 4 else 6
    ) {

    override fun call(args: Array<out Any?>): Any? {
        return when (kind) {
            // The first argument is the receiver and the rest are the method's arguments:
            // call(obj, x, y) invokes on obj with (x, y), and a one-element call passes no
            // arguments.
            0 -> {
                CallTracer.checkArgumentCount(this, args)
                val obj = args[0]
                callMethod(
                    if (args.size <= 1) emptyArray() else args.copyOfRange(1, args.size),
                    obj
                )
            }

            // The first argument must be the declaring object, but the call itself is made without a receiver
            1 -> {
                CallTracer.checkArgumentCount(this, args)
                checkReceiver(args.getOrNull(0))
                callMethod(
                    if (args.size <= 1) emptyArray() else args.copyOfRange(1, args.size),
                    null
                )
            }

            else -> {
                // Any other kind forwards all arguments unchanged and supplies no receiver.
                CallTracer.checkArgumentCount(this, args)
                callMethod(args, null)
            }
        }
    }
}
