/*
 * Holds the constraint tracker tag string, produced once through Logger.tagWithPrefix.
 */
package constraints2

import androidx.work.Logger

object ConstraintTrackerTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
}
