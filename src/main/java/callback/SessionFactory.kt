/*
 * Builds an EventBus on the ordered executor, with a handler delegating to AppContext's shared
 * HubConfig.
 */
package callback

import app.bridge4.DelegatingHandler
import app.events2.EventBus
import app.logstore.HubConfig

object SessionFactory : () -> EventBus {
    override fun invoke(): EventBus = EventBus(
        AppContext.getOrderedExecutor(),
        DelegatingHandler(AppContext.lazyStorage.value as HubConfig)
    )
}
