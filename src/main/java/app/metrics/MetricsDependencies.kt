/*
 * Groups the collaborators that metrics code needs into one constructor argument: the remote API,
 * the local repository, error messaging, logging, configuration, platform info and an enabled
 * flag.
 */
package app.metrics

import app.callbacks5.MessagingFacade
import app.config.ConfigProvider
import app.log.Logger2
import app.media.callback.PlatformProvider
import app.metric.query.MetricRepository
import com.welredor.android.metrics.api.MetricApi

class MetricsDependencies(
    val api: MetricApi,
    val dao: MetricRepository,
    val networkErrorHandler: MessagingFacade,
    val logger: Logger2,
    val configProvider: ConfigProvider,
    val enabled: Boolean,
    val platformProvider: PlatformProvider
)
