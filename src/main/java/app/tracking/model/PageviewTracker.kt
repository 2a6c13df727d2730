/*
 * Sets up engagement tracking for one page view and resumes it if needed. The constructor records
 * the view id, title, URL and referrer in the client-info sink. It reads three settings from the
 * config stream and passes them, with three event names, to the shared tracker factory. If the
 * created tracker starts out paused, it is switched to active at once. close and track then reach
 * that tracker while holding a lock on the view id.
 */
package app.tracking.model

import android.net.Uri
import app.clientinfo.ClientInfoBuilder
import app.clientinfo.ClientInfoSink
import app.config.AppConfigService
import app.provider2.ConfigProvider
import app.engagement.EngagementLambda
import app.eventtracking.CurrentTimeFunction
import app.eventtracking.EventTrackerHolder
import app.analytics6.LambdaAdapter
import com.welredor.android.EventProperties
import com.welredor.android.a_2
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PageviewTracker(
    viewId: ViewId,
    clientContextRecorder: ClientInfoSink,
    clientContextProvider: ClientInfoBuilder,
    title: String?,
    url: Uri?,
    referrer: Uri?,
    eventTracker: EventTrackerHolder,
    configProvider: ConfigProvider,
    properties: EventProperties?,
) : AppComponent {
    private val viewId: ViewId
    private val tracker: RestoreState

    init {
        val currentTimeFunc = CurrentTimeFunction
        val scopedTrackerCreator: ViewTrackerFactory = EngagementState.scopedTrackerCreator
        this.viewId = viewId
        clientContextRecorder.setViewId(viewId.value)
        clientContextRecorder.setTitle(title)
        clientContextRecorder.setUrl(url)
        clientContextRecorder.setReferrer(referrer)
        val configStore = configProvider as AppConfigService
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.b
        // Each of the three singles takes the first mapped config value; a timeout after 500 ms or
        // an error gives the fallback, and first supplies it again if the stream completes empty.
        val enabledSingle = configStore.configSubject
            .map(LambdaAdapter(ArticleLambda(0), 19))
            .timeout(500L, unit, scheduler)
            .onErrorReturnItem(false)
            .first(false)
        val intervalSingle = configStore.configSubject
            .map(LambdaAdapter(ArticleLambda(1), 20))
            .timeout(500L, unit, scheduler)
            .onErrorReturnItem(0L)
            .first(0L)
        val flagSingle = configStore.configSubject
            .map(LambdaAdapter(ArticleLambda(2), 21))
            .timeout(500L, unit, scheduler)
            .onErrorReturnItem(false)
            .first(false)
        // The factory's result is typed as RestoreState here and is stored in tracker at the end
        // of the constructor.
        val created = scopedTrackerCreator.invoke(
            enabledSingle,
            intervalSingle,
            flagSingle,
            "Pageview",
            "PageviewEngagement",
            "PageviewComplete",
            clientContextProvider.currentContext(),
            eventTracker,
            viewId,
            properties,
            currentTimeFunc
        ) as RestoreState
        val welredorTracker = created as a_2
        val currentState: EngagementState = welredorTracker.l
        val engagementEvents = welredorTracker.k
        val timeFunc = welredorTracker.j
        val onEngagementInterval = TrackerLambda(welredorTracker, 1)
        // A paused engagement state is resumed with a new subscription to the engagement events.
        val state: EngagementState = when (currentState) {
            is EngagementActive, is EngagementStopped -> currentState
            is EngagementPaused -> {
                // Resuming subscribes to the engagement events again and carries the accumulated
                // time, last event time and fraction over unchanged; only the start time is taken
                // fresh from timeFunc.
                val mapped = engagementEvents.map(LambdaAdapter(EngagementLambda(currentState, 7), 27))
                val disposable: Disposable =
                    mapped.subscribe(LambdaAdapter(EngagementLambda(onEngagementInterval, 8), 28))
                val now = (timeFunc.invoke() as Number).toLong()
                EngagementActive(
                    now,
                    currentState.accumulatedTime,
                    currentState.lastEventTime,
                    currentState.engagementFraction,
                    disposable
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Written back before the constructor ends, so the first track or close already sees the
        // resolved state.
        welredorTracker.l = state
        this.tracker = created
    }

    override fun close() {
        // close and track lock the same ViewId instance, so on one tracker they never run at the
        // same time.
        synchronized(this.viewId) {
            this.tracker.close()
        }
    }

    override fun track(properties: EventProperties?) {
        synchronized(this.viewId) {
            (this.tracker as a_2).a("User", properties)
        }
    }
}
