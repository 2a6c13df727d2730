package app.factory2

import app.dispatch2.ValueHolder

object ApplicationStoreFactory : () -> ValueHolder {
    override fun invoke(): ValueHolder {
        // Nothing is constructed here; the instance comes from ValueHolder.getAppContext.
        return ValueHolder.getAppContext()
    }
}
