/*
 * Exposes a lazily created value built from a SwitchTask bound to this provider with index 0.
 */
package app.firebase

import app.config4.EnvironmentProvider
import app.result.LazyFactory
import app.result.LazyValue

class FirebaseDatabaseProvider(@JvmField val environmentProvider: EnvironmentProvider) {
    @JvmField
    val lazyDatabase: LazyValue = LazyFactory.of(SwitchTask(this, 0))
}
