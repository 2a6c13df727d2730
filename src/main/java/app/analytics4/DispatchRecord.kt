package app.analytics4

import org.json.JSONObject
import persistence.JsonHolder
import persistence.ValueEntry

/**
 * Unified event record for dispatching analytics payloads.
 *
 * - [Type.MapEvent] holds a raw map payload.
 * - [Type.ValueEntry] wraps a [ValueEntry] whose payload is JSON text.
 *
 * Provides copies for collection-like values to avoid accidental mutation upstream.
 */
internal class DispatchRecord : EventDispatch {

    private val type: Type
    private val id: String
    private val timestamp: Long?
    private val data: Any

    /** Source variant for this event. */
    private enum class Type {
        MapEvent,
        ValueEntry
    }

    /** Build from a persisted [ValueEntry]. */
    constructor(record: ValueEntry) {
        type = Type.ValueEntry
        id = record.id
        timestamp = record.timestamp

        // Payload arrives as JSON text; parse it with the shared reader.
        val reader = JsonHolder.instance().reader
        // The stored JSON must be an object; any other top-level value makes this cast throw
        // ClassCastException.
        data = reader.read(record.json) as JSONObject
    }

    /** Build from a live [EventDispatch], copying collection-like values. */
    constructor(record: EventDispatch) {
        type = Type.MapEvent
        id = record.id
        // A missing timestamp becomes the construction time, while the ValueEntry constructor
        // keeps the stored value, possibly null.
        timestamp = record.timestamp ?: System.currentTimeMillis()

        // Shallow copy then copy collection values one level deep to reduce later mutation surprises.
        val copy = record.getMap().toMutableMap()
        // Only values of existing keys are replaced while iterating, so the map's structure never
        // changes mid-loop. Deeper nesting stays shared.
        for ((key, value) in copy) {
            when (value) {
                is Collection<*> -> copy[key] = ArrayList(value)
                is Map<*, *> -> copy[key] = value.toMutableMap()
                is Array<*> -> copy[key] = java.util.Arrays.copyOf(value, value.size)
                else -> Unit
            }
        }
        data = copy
    }

    /** Merge additional properties into this dispatch payload. */
    override fun putData(properties: Map<String, Any?>) {
        when (type) {
            Type.MapEvent -> (data as MutableMap<String, Any?>).putAll(properties)
            Type.ValueEntry -> {
                // JSONObject.put with a null value removes the key instead of storing null, unlike
                // the MapEvent branch.
                for ((key, value) in properties) {
                    (data as JSONObject).put(key, value)
                }
            }
        }
    }

    /** Returns the value stored under the "tealium_event" key, if present. */
    override fun get(): Any? = when (type) {
        Type.MapEvent -> getMap()["tealium_event"]
        Type.ValueEntry -> getMap()["tealium_event"]
    }

    override fun getId(): String = id

    override fun getTimestamp(): Long? = timestamp

    /**
     * Returns a snapshot copy of the payload as a map.
     * Values are NOT deeply copied on read; callers should treat as read-only.
     */
    override fun getMap(): Map<String, Any?> = when (type) {
        Type.MapEvent -> @Suppress("UNCHECKED_CAST") (data as Map<String, Any?>).toMap()
        Type.ValueEntry -> {
            val json = data as JSONObject
            val map = LinkedHashMap<String, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // JSON nulls come back as JSONObject.NULL rather than Kotlin null.
                map[key] = json[key]
            }
            map
        }
    }
}
