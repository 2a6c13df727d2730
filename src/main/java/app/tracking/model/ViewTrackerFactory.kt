/*
 * Implements an eleven-argument function type, so an instance can be called like a function to
 * produce an a_2. invoke does no work of its own: it passes every argument straight to the a_2
 * constructor by name. The only renaming is eventProperties, which becomes properties. Because the
 * factory is a function value, it can be swapped for any lambda with the same signature.
 */
package app.tracking.model

import com.welredor.android.EventProperties
import com.welredor.android.a_2
import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.y

internal class ViewTrackerFactory :
    (
        y<Boolean>,
        y<Long>,
        y<Boolean>,
        String,
        String,
        String,
        ClientInfo,
        EventTracker,
        ViewId,
        EventProperties?,
        () -> Long,
    ) -> a_2 {
    override fun invoke(
        engagementEnabled: y<Boolean>,
        engagementEventInterval: y<Long>,
        isEntryExitAggregationEnabled: y<Boolean>,
        viewEventName: String,
        engagementEventName: String,
        completionEventName: String,
        clientInfo: ClientInfo,
        eventTracker: EventTracker,
        viewId: ViewId,
        eventProperties: EventProperties?,
        currentTimeFunc: () -> Long,
    ): a_2 {
        // The a_2 constructor takes its parameters in a different order from invoke, and named
        // arguments keep each value matched to the right parameter. For example,
        // engagementEventInterval is second in invoke but seventh in this call.
        return a_2(
            engagementEnabled = engagementEnabled,
            viewEventName = viewEventName,
            engagementEventName = engagementEventName,
            completionEventName = completionEventName,
            clientInfo = clientInfo,
            eventTracker = eventTracker,
            engagementEventInterval = engagementEventInterval,
            viewId = viewId,
            properties = eventProperties,
            currentTimeFunc = currentTimeFunc,
            isEntryExitAggregationEnabled = isEntryExitAggregationEnabled,
        )
    }
}
