/*
 * Holds the constraint tracker tag string, produced once through z_2.f.
 */
package constraints2

import ww.z_2

object ConstraintTrackerTag {
    @JvmField
    val TAG: String = z_2.f("ConstraintTracker")
}
