/*
 * Adapts the function com.welredor.android.a_2 to the Function11 interface so it can be passed
 * around as a value; invoke forwards all eleven arguments and returns the result typed as Any.
 */
package app.pageview

import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.Single
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function11

class TrackerFactory : Function11<Single<Boolean>, Single<Long>, Single<Boolean>, String, String, String, ClientInfo, EventTracker, ViewId, EventProperties?, Function0<Long>, Any> {
    /**
     * The forwarded order differs from this parameter order: engagementEventInterval goes seventh
     * and isEntryExitAggregationEnabled tenth, so any change must keep both lists matched.
     */
    override fun invoke(
        engagementEnabled: Single<Boolean>,
        engagementEventInterval: Single<Long>,
        isEntryExitAggregationEnabled: Single<Boolean>,
        viewEventName: String,
        engagementEventName: String,
        completionEventName: String,
        clientInfo: ClientInfo,
        eventTracker: EventTracker,
        viewId: ViewId,
        properties: EventProperties?,
        currentTimeMillisProvider: Function0<Long>
    ): Any =
        com.welredor.android.a_2(
            engagementEnabled,
            viewEventName,
            engagementEventName,
            completionEventName,
            clientInfo,
            eventTracker,
            engagementEventInterval,
            viewId,
            properties,
            isEntryExitAggregationEnabled,
            currentTimeMillisProvider
        )
}
