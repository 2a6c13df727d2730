/*
 * Sets up tracking for one video view. The constructor records the view id and page details on the
 * AnalyticsTracker, then builds an inner tracker from three configuration values, fixed video
 * event names, client info and the given properties. Each configuration value waits at most 500 ms
 * and then falls back to a default. refresh moves the state to Stopped while holding a lock on
 * viewId and then closes the inner tracker.
 */
package app.pageview

import app.layout4.FunctionAdapter
import app.result.IllegalInitException
import com.welredor.android.EventProperties
import java.util.concurrent.TimeUnit
import analytics6.AnalyticsTracker
import analytics6.CurrentTimeMillisProvider
import analytics6.EventTrackerAdapter
import app.config2.ConfigProvider2
import app.media.callback.ClientInfoBuilder
import mappers.ConfigSelector

class VideoTracker(
        val viewId: ViewId,
        clientContextRecorder: AnalyticsTracker,
        clientContextProvider: ClientInfoBuilder,
        pageInfo: PageProperties?,
        eventTracker: EventTrackerAdapter,
        configProvider: ConfigProvider2,
        properties: EventProperties?,
        heartbeatInterval: Long
) : Tracker {

    /**
     * Negative intervals are clamped, so -5 becomes 0 and 30 stays 30.
     */
    private val heartbeatInterval: Long = if (heartbeatInterval >= 0L) heartbeatInterval else 0L
    private var state: FeatureFlags = CrashSession()
    private val tracker: DaoGroupHolder

    init {
        clientContextRecorder.setViewId(viewId.value)
        clientContextRecorder.setTitle(pageInfo?.title)
        clientContextRecorder.setUrl(pageInfo?.url)
        clientContextRecorder.setReferrer(pageInfo?.referrer)

        // A timeout or error becomes the default through onErrorReturnItem, and first supplies the
        // same default if the stream ends empty. merge(properties, null) yields null when
        // properties is null, and otherwise a new EventProperties with the same map.
        tracker = with(configProvider) {
            FeatureFlags.scopedTrackerCreator.invoke(
                    engagementEnabled = configuration.map(FunctionAdapter(ConfigSelector(18), 8))
                            .timeout(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.e_2.b)
                            .onErrorReturnItem(false).first(false),
                    engagementEventInterval = configuration.map(FunctionAdapter(ConfigSelector(19), 9))
                            .timeout(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.e_2.b)
                            .onErrorReturnItem(0L).first(0L),
                    isEntryExitAggregationEnabled = configuration.map(FunctionAdapter(ConfigSelector(20), 10))
                            .timeout(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.e_2.b)
                            .onErrorReturnItem(false).first(false),
                    viewEventName = "Videoview",
                    engagementEventName = "VideoEngagement",
                    completionEventName = "VideoCompletion",
                    clientInfo = clientContextProvider.buildClientInfo(),
                    eventTracker = eventTracker,
                    viewId = viewId,
                    properties = EventPropertiesUtils.merge(properties, null),
                    currentTimeMillisProvider = CurrentTimeMillisProvider
            ) as DaoGroupHolder
        }
    }

    override fun refresh() {
        synchronized(viewId) {
            CurrentTimeMillisProvider.invoke()
            // The initial state moves to Stopped; any state other than Stopped is rejected.
            state = when (val current = state) {
                is CrashSession -> Stopped
                Stopped -> current
                else -> throw IllegalInitException(0)
            }
            // close runs only after an accepted transition, and a Stopped tracker stays Stopped,
            // so repeated refresh calls close the inner tracker again each time.
            tracker.close()
        }
    }
}
