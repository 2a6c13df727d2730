/*
 * Holds the battery-not-low tracker tag string, produced once through z_2.f.
 */
package constraints2

import ww.z_2

internal object BatteryNotLowTrackerTag {
    @JvmField
    val TAG: String = z_2.f("BatteryNotLowTracker")
}
