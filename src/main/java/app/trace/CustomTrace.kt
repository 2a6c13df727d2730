/*
 * Holds one custom trace record whose identity is its six constructor values: equals compares
 * exactly those, and hashCode folds the same six together with two constant zero terms. The
 * mutable attributes map sits outside equality, hashing and toString. Every construction, copies
 * included, first calls ensureInitialized on DatabaseRegistry, and toString always reports both
 * micro timestamps as 0.
 */
package app.trace

import registry.DatabaseRegistry

class CustomTrace(
    val id: Long = -1,
    val name: String,
    val duration: Long,
    val startedInBG: Boolean = false,
    val endedInBG: Boolean = false,
    val startTime: Long,
) {
    /**
     * Two traces that differ only in attributes compare equal and hash alike.
     */
    var attributes: HashMap<String, Any> = HashMap()

    init {
        DatabaseRegistry.ensureInitialized()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrace) return false
        return id == other.id &&
            name == other.name &&
            duration == other.duration &&
            startedInBG == other.startedInBG &&
            endedInBG == other.endedInBG &&
            startTime == other.startTime
    }

    /**
     * Equal traces always hash alike, because the same six fields feed both methods and the extra
     * terms are constants.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        // startTimeMicros and endTimeMicros, both always 0
        result = result * 31 + 0L.hashCode()
        result = result * 31 + 0L.hashCode()
        result = result * 31 + duration.hashCode()
        // Each flag adds 1 when true and 0 when false.
        result = result * 31 + (if (startedInBG) 1 else 0)
        result = result * 31 + (if (endedInBG) 1 else 0)
        result = result * 31 + startTime.hashCode()
        return result
    }

    override fun toString() =
        "IBGCustomTrace(" +
            "id=$id, " +
            "name=$name, " +
            "startTimeMicros=0, " +
            "endTimeMicros=0, " +
            "duration=$duration, " +
            "startedInBG=$startedInBG, " +
            "endedInBG=$endedInBG, " +
            "startTime=$startTime" +
            ")"
}
