/*
 * Models one cached span event that points to its fragment through fragmentId, with value equality
 * across all five constructor properties. A fragment record compares its events list, so its
 * equality also depends on these fields.
 */
package fragment.cache

class FragmentSpansEventCacheModel(
    val id: Long,
    val name: String,
    val startTime: Long,
    val duration: Long,
    val fragmentId: Long
) {
    override fun toString(): String {
        return "FragmentSpansEventCacheModel(" +
                "id=$id, " +
                "name=$name, " +
                "startTime=$startTime, " +
                "duration=$duration, " +
                "fragmentId=$fragmentId)"
    }

    override fun hashCode(): Int {
        // Nests each property hash with factor 31 in declaration order, consistent with equals.
        return 31 * (31 * (31 * (31 * id.hashCode() + name.hashCode()) + startTime.hashCode()) + duration.hashCode()) + fragmentId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentSpansEventCacheModel) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (startTime != other.startTime) return false
        if (duration != other.duration) return false
        if (fragmentId != other.fragmentId) return false
        return true
    }
}
