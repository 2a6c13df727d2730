package app.bridge3

import com.welredor.android.event.api.EventApi
import app.provider2.ConfigProvider
import app.events5.EventWriter
import debug.DebugActionRecorder
import launcher.LaunchScope
import app.flow.emit.FlowMarker
import app.article.ui2.ApiTracker
import app.network4.PushGateway

/**
 * Groups the parameters needed by [EventBatchHandler].
 */
class EventSyncContext(
    val api: EventApi,
    val dao: EventWriter,
    val networkErrorHandler: PushGateway,
    val metricTracker: ApiTracker,
    val logger: FlowMarker,
    val configProvider: ConfigProvider,
    val debugActionRecorder: DebugActionRecorder,
    val scope: LaunchScope,
)
