package norlavo

import app.di3.ServiceLocator
import app.logstore.LogDelegate

internal object NorlaVoStoreFactory {
    /**
     * Each call builds a new LogDelegate around ServiceLocator.norlaVoLogStore.
     */
    fun createStore(): LogDelegate {
        return LogDelegate(ServiceLocator.norlaVoLogStore)
    }
}
