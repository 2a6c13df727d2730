/*
 * Bundles the event API, event store, messaging facade, metric tracker, logger, config provider,
 * consent store and event scope into one holder, so event code can receive all of them through a
 * single constructor argument.
 */
package app.events5

import com.welredor.android.event.api.EventApi
import app.callbacks5.MessagingFacade
import app.configs.ConfigProvider
import app.metrics.MetricTracker
import app.privacy.ConsentStore
import app.scopes.EventScope
import welredor.log.Logger2
import storage.EventStoreBase

class EventDependencies(
    val api: EventApi,
    val dao: EventStoreBase,
    val networkErrorHandler: MessagingFacade,
    val metricTracker: MetricTracker,
    val logger: Logger2,
    val configProvider: ConfigProvider,
    val debugActionRecorder: ConsentStore,
    val scope: EventScope
)
