/*
 * Returns the application context from ValueHolder each time it is invoked.
 */
package app.system

import common.TypedDelegate as ValueHolder

object DefaultSupplier : Function0<Any?> {
    override fun invoke(): Any? = ValueHolder.appContext()
}
