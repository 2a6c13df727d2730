/*
 * Holds the battery-charging tracker tag string, produced once through z_2.f.
 */
package constraints2

import ww.z_2

internal object BatteryChargingTrackerTag {
    @JvmField
    val TAG: String = z_2.f("BatteryChrgTracker")
}
