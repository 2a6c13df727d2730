/*
 * Exposes the flag that LaneRunnable type 0 sets around its task, and a check that throws unless
 * the flag reads true, naming the call site and thread.
 */
package app.lane

import com.google.android.gms.internal.ads.qb_2

/**
 * Tracks when the current code is executing inside a data-lane
 * [LaneRunnable].
 */
object DataLaneGuard {
    @JvmField
    val laneFlag: qb_2 = qb_2(16)

    /**
     * Throws [IllegalStateException] if the current thread is not executing
     * inside a data-lane [LaneRunnable].
     */
    @JvmStatic
    fun checkDataLane(site: String) {
        // An unset (null) flag fails the check just as false does.
        val inDataLane = laneFlag.get() as Boolean?
        check(inDataLane == true) {
            "Off-lane call to $site on '${Thread.currentThread().name}' " +
                "(expected the data lane)"
        }
    }
}
