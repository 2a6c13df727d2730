package app.executor

import app.threading.SwitchThreadLocal

internal abstract class DataLaneGuard {
    companion object {
        val laneFlag = SwitchThreadLocal(15)

        /** Throws if called while NOT on the data lane. */
        fun assertOnLane(site: String) {
            check(laneFlag.get() == true) { "Off-lane call to $site on '${Thread.currentThread().name}' (expected the data lane)" }
        }

        /** Runs [block] with the lane flag set, then restores the previous flag. */
        internal inline fun traceInLane(block: () -> Unit) {
            // An unset flag reads as null and counts as false, so a nested call restores true and
            // the outermost call restores false.
            val prior = laneFlag.get() ?: false
            laneFlag.set(true)
            try {
                block()
            } finally {
                laneFlag.set(prior)
            }
        }
    }
}
