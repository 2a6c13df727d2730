/*
 * Wraps a SessionDataManager, built from ServiceLocator's data store and a PayloadMapper
 * constructed with 5, in a SessionDataProvider.
 */
package app.di3

import app.logging2.SessionDataManager
import app.logging2.SessionDataProvider
import app.network.apm.PayloadMapper

object PersistenceQueueProvider : () -> SessionDataProvider {
    override fun invoke(): SessionDataProvider {
        return SessionDataProvider(SessionDataManager(ServiceLocator.lazyDataStore.value, PayloadMapper(5)))
    }
}
