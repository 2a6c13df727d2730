/*
 * Starts and stops tracking for one video view. Construction records the view id and page details
 * on the client context and clamps the offset. It then sets up three config reads, each of which
 * falls back to a default if no value arrives within 500 ms. These reads, the client info, three
 * event names and the merged properties go to CoroutineUtils, which builds the tracker.
 * stopTracking later moves the state to stopped while holding a lock on the view id, then closes
 * that tracker.
 */
package app.tracking.model

import app.analytics6.LambdaAdapter
import app.clientinfo.ClientInfoBuilder
import app.provider2.ConfigStateStore
import app.sources.EpochMillisSupplier
import app.sources.EventTracker
import app.sources.TrackerBridge
import app.teaser.SwitchFunction
import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ClientInfo
import dispatch.IndexedCallback
import exceptions.NoWhenBranchException
import java.util.concurrent.TimeUnit

class VideoViewTracker(
    viewId: ViewId,
    clientContextRecorder: TrackerBridge,
    clientContextProvider: ClientInfoBuilder,
    pageProperties: PageProperties?,
    eventTracker: EventTracker,
    configProvider: ConfigStateStore,
    properties: EventProperties?,
    offset: Long,
) : ComponentProvider {
    val viewId: ViewId
    val offsetMs: Long
    var scopedTracker: CoroutineUtils = FeaturedVideoComponents()
    val tracker: RestoreState

    init {
        val currentTimeFunction = EpochMillisSupplier
        val scopedTrackerCreator = CoroutineUtils
        clientContextRecorder.setViewId(viewId.value)
        clientContextRecorder.setTitle(pageProperties?.title)
        clientContextRecorder.setUrl(pageProperties?.url)
        clientContextRecorder.setReferrer(pageProperties?.referrer)
        this.viewId = viewId
        // Negative offsets are clamped to zero. For example, -250 becomes 0, while 1200 stays
        // 1200.
        offsetMs = if (offset >= 0L) offset else 0
        val configObservable = configProvider.configSubjectAlias
        val configSource = configProvider.configSubjectAlias
        val defaultId = false
        val fontScale: Long = 0
        val booleanSelector = SwitchFunction(27)
        // A timeout, an error or an empty stream each yield the default value. As a result, none
        // of the three Singles ever signals an error.
        val firstBoolean =
            configObservable
                .map(LambdaAdapter(booleanSelector, 16))
                .timeout(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.e_2.b)
                .onErrorReturnItem(defaultId)
                .first(defaultId)
        val longSelector = SwitchFunction(28)
        val firstLong =
            configSource
                .map(LambdaAdapter(longSelector, 17))
                .timeout(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.e_2.b)
                .onErrorReturnItem(fontScale)
                .first(fontScale)
        val secondBooleanSelector = SwitchFunction(29)
        val secondBoolean =
            configSource
                .map(LambdaAdapter(secondBooleanSelector, 18))
                .timeout(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.e_2.b)
                .onErrorReturnItem(defaultId)
                .first(defaultId)
        val info: ClientInfo = clientContextProvider.buildClientInfo()
        val propertiess = arrayOf(properties, null as EventProperties?)
        // The tracker gets the three pending Singles, not their values, along with the names used
        // for view, engagement and completion events.
        tracker =
            scopedTrackerCreator.invoke(
                firstBoolean,
                firstLong,
                secondBoolean,
                "Videoview",
                "VideoEngagement",
                "VideoCompletion",
                info,
                eventTracker,
                viewId,
                EventPropertiesUtils.merge(*propertiess),
                currentTimeFunction,
            ) as RestoreState
    }

    override fun stopTracking() {
        // Locking on viewId stops two callers from interleaving the state check and the
        // assignment.
        synchronized(viewId) {
            var state = this.scopedTracker
            (EpochMillisSupplier.invoke() as Number).toLong()
            val updatePercentageViewed = IndexedCallback(this, 5)
            val stopped = BookInfoComponents
            // Only a tracker that is still running may move to the stopped state
            if (state is FeaturedVideoComponents) {
                state = stopped
            } else if (state != stopped) {
                // Any other state throws. A tracker that is already stopped passes through
                // unchanged, so a second call still reaches close.
                throw NoWhenBranchException(0)
            }
            this.scopedTracker = state
            tracker.close()
        }
    }
}
