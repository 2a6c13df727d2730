/*
 * Models a cached fragment with its list of span events, comparing and hashing by id, name,
 * sessionId and the contents of the event list.
 */
package fragment.cache

class FragmentSpansCacheModel(val id: Long, val sessionId: Long, val name: String) {
    val events: ArrayList<FragmentSpansEventCacheModel?> = ArrayList()

    override fun toString(): String {
        return "FragmentSpansCacheModel(" +
                "id=$id, " +
                "name=$name, " +
                "sessionId=$sessionId, " +
                "events=$events)"
    }

    override fun hashCode(): Int {
        // Combines the four hashes with factor 31 to match equals; because events is a mutable
        // list, adding an event changes the hash.
        return 31 * (31 * (31 * id.hashCode() + name.hashCode()) + sessionId.hashCode()) + events.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FragmentSpansCacheModel) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (sessionId != other.sessionId) return false
        if (events != other.events) return false
        return true
    }
}
