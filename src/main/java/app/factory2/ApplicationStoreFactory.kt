/*
 * Hands out whatever ValueHolder.getAppContext() returns; OrderedExecutorFactory passes this
 * object on as the store supplier.
 */
package app.factory2

import common.TypedDelegate as ValueHolder

object ApplicationStoreFactory : () -> ValueHolder {
    override fun invoke(): ValueHolder {
        return ValueHolder.getAppContext()
    }
}
