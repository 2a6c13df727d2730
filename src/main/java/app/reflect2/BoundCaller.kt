/*
 * Invokes a method with some leading arguments fixed in advance. The exposed parameter types drop
 * as many leading entries as there are bound components, and each call prepends those components.
 * For a three-parameter method with one bound value, the caller passes two arguments and the
 * method receives the bound value followed by them.
 */
package app.reflect2

import app.encoding.CallTracer
import java.lang.reflect.Method

class BoundCaller(method: Method, val boundReceiverComponents: Array<Any?>) :
    BaseCaller(
        method,
        false,
        method.genericParameterTypes
            .drop(boundReceiverComponents.size)
            .toTypedArray()
    ),
    Marker2 {
    override fun call(args: Array<out Any?>): Any? {
        CallTracer.checkArgumentCount(this, args)
        return callMethod(
            arrayOf(*boundReceiverComponents, *args),
            null
        )
    }
}
