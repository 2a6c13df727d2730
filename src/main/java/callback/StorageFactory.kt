/*
 * Builds a HubConfig from the ordered executor and both log stores, primary store first.
 */
package callback

import app.logstore.HubConfig

object StorageFactory : () -> HubConfig {
    override fun invoke(): HubConfig = HubConfig(
        AppContext.getOrderedExecutor(),
        com.android.billingclient.api.v_2(3),
        AppContext.createPersistenceProviders()
    )
}
