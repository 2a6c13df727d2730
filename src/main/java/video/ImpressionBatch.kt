/*
 * Pairs a list of ids with a list of events; both lists are compared by content.
 */
package video

class ImpressionBatch(
    val ids: ArrayList<String>,
    val events: List<Any>
) {
    override fun toString(): String = "Param(ids=$ids, events=$events)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImpressionBatch) return false
        if (ids != other.ids) return false
        if (events != other.events) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two list hashes as 31 × ids hash + events hash, and list hashes depend on
        // element order.
        var result = ids.hashCode()
        result = 31 * result + events.hashCode()
        return result
    }
}
