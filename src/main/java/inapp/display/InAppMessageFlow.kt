/*
 * Decides whether an in-app message can be shown now and as conditions change. Construction checks
 * once whether any asset needs the network. It then builds an on-demand check and a combined
 * network and activity flow that share one rule: a matching activity must exist, plus connectivity
 * if any asset needs it.
 */
package inapp.display

import app.lifecycle4.ActivityMonitor
import app.lifecycle4.activitiesFlow
import assets.InAppAssetsProvider
import com.google.android.gms.internal.measurement.a4_2
import kotlinx.coroutines.flow.combine
import message.InAppMessage
import network.Action
import state.Flowable

internal class InAppMessageFlow(
    message: InAppMessage,
    assets: InAppAssetsProvider,
    val delegate: InAppMessageDisplayDelegate,
    networkMonitor: Action,
    activityMonitor: ActivityMonitor,
) {
    val flow: Flowable

    init {
        // Assets of the second type only need the network while they are not cached.
        val requiresNetwork = a4_2.B(message).any {
            // An ordinal outside 0 to 2 throws and ends construction.
            when (it.type.ordinal) {
                0 -> it.requiresNetwork
                1 -> it.requiresNetwork && !assets.isCached(it.url)
                2 -> it.requiresNetwork
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Active while the network is available (when needed) and a matching activity is present.
        val isActive = {
            (!requiresNetwork || networkMonitor.journeyFlow.provider()) &&
                activityMonitor.activities(delegate.activityFilter()).isNotEmpty()
        }

        // Re-evaluates whenever either source emits, so it tracks what isActive computes on
        // demand.
        val activeProof = combine(
            networkMonitor.journeyFlow,
            activityMonitor.activitiesFlow(delegate.activityFilter()),
        ) { connected, activities ->
            (!requiresNetwork || connected) && activities.isNotEmpty()
        }

        flow = Flowable(isActive, activeProof)
    }
}
