/*
 * Creates a persisted string property keyed "deviceId" when id is 0 and "userId" for any other id.
 * Each property is backed by a StringRepository over the JsonRepositoryFactory taken from the
 * supplier.
 */
package app.di6

import app.core.Application2
import app.di2.JsonRepositoryFactory
import app.di2.PersistedProperty
import app.di2.StringRepository
import welredor.provider.Provider2
import app.supplier.Supplier2

internal class IdentifierProvider(
    private val provider: Application2,
    private val jsonRepositoryFactoryProvider: Supplier2<*>,
    private val id: Int
) : Provider2<Any> {

    /**
     * A new property and repository are built on every call, so callers that need one shared
     * instance must keep it themselves.
     */
    override fun get(): Any = when (this.id) {
        0 -> PersistedProperty(
            "deviceId",
            StringRepository(jsonRepositoryFactoryProvider.get() as JsonRepositoryFactory)
        )

        else -> PersistedProperty(
            "userId",
            StringRepository(jsonRepositoryFactoryProvider.get() as JsonRepositoryFactory)
        )
    }
}
