/*
 * Applies one of three state updates chosen by kind at construction. The target and source must
 * match the casts in that branch, or invoke throws ClassCastException.
 */
package paywall

import alerts.AlertsConfigurationFailure
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import offerings.PaywallOffering

class StateUpdateLambda(
    private val kind: Int,
    private val target: Any,
    private val source: Any,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        when (kind) {
            0 -> {
                (target as SnapshotStateMap<Int, Int>)[(source as MutableIntState).intValue] = state as Int
                return Unit
            }
            1 -> {
                return (target as PaywallSuccessState).copy(
                    isLoading = false,
                    selectedEntitlement = source as PaywallOffering
                )
            }
            else -> {
                return (target as PaywallViewModel).buildErrorState((source as AlertsConfigurationFailure).error)
            }
        }
    }
}
