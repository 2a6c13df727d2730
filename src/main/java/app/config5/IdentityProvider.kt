/*
 * Supplies a RepositoryProperty keyed "deviceId" when variant is 0 and "userId" for any other
 * variant. Each is backed by a new StringPreferenceStore built from the StoreFactory that
 * factoryProvider returns.
 */
package app.config5

import anr.ConfigHolder
import javax.inject.Provider as Provider2
import app.welredor.data.StoreFactory
import app.welredor.data.StringPreferenceStore
import app.ui.provider.Supplier
import analytics6.RepositoryProperty

class IdentityProvider(
    private val owner: ConfigHolder,
    private val factoryProvider: Supplier,
    private val variant: Int
) : Provider2 {

    override fun get(): Any? {
        return when (variant) {
            0 -> {
                // factoryProvider.get() runs on every call, so each get() builds a new property
                // and store; the cast throws if the supplier returns something other than a
                // StoreFactory.
                val factory = factoryProvider.get() as StoreFactory
                return RepositoryProperty(
                    "deviceId",
                    StringPreferenceStore(factory)
                )
            }
            else -> {
                val factory = factoryProvider.get() as StoreFactory
                return RepositoryProperty(
                    "userId",
                    StringPreferenceStore(factory)
                )
            }
        }
    }
}
