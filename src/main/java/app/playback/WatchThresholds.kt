/*
 * Wraps a list of watch thresholds as a CueResult. Equality depends only on that list.
 */
package app.playback

class WatchThresholds(val seconds: ArrayList<Any?>) : CueResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WatchThresholds) return false
        return seconds == other.seconds
    }

    override fun hashCode(): Int {
        // A constant false flag enters the hash and the string form but not equality.
        return seconds.hashCode() * 31 + false.hashCode()
    }

    override fun toString(): String {
        return "WatchThresholds(seconds=" + seconds + ", skipAnalyticUntilReachFirstThreshold=false)"
    }
}
