/*
 * Holds the battery-not-low tracker tag string, produced once through Logger.tagWithPrefix.
 */
package constraints2

import androidx.work.Logger

internal object BatteryNotLowTrackerTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
}
