/*
 * Holds the battery-charging tracker tag string, produced once through Logger.tagWithPrefix.
 */
package constraints2

import androidx.work.Logger

internal object BatteryChargingTrackerTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
}
