package app.system

import app.dispatch2.ValueHolder

object DefaultSupplier : Function0<Any?> {
    /**
     * Nothing is cached here; each invocation asks ValueHolder again.
     */
    override fun invoke(): Any? = ValueHolder.appContext()
}
