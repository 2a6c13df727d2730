/*
 * Looks up stored names for an activity by its identity hash. It returns an empty string when
 * nothing is stored. The concurrent map allows lookups from any thread.
 */
package app.lifecycle5

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap

internal class ActivityNameRegistry() {
    private val activityMetaDataMap = ConcurrentHashMap<Int, ActivityMetaData>()


    /**
     * Getter for the simpleName of an activity
     *
     * @param activity the activity to get the simple name for
     * @return the simple name of the activity or empty string if not found
     */
    fun getSimpleName(activity: Activity): String {
        // Keyed by the identity hash rather than hashCode, so an overridden hashCode on the
        // activity cannot change which entry is found.
        val hashCode = System.identityHashCode(activity)
        return activityMetaDataMap[hashCode]?.simpleName ?: ""
    }

    /**
     * Getter for the activityName of an activity
     *
     * @param activity the activity to get the activity name for
     * @return the activity name of the activity or empty string if not found
     */
    fun getActivityName(activity: Activity): String {
        val hashCode = System.identityHashCode(activity)
        return activityMetaDataMap[hashCode]?.activityName ?: ""
    }
}
