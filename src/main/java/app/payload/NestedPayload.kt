/*
 * Builds an immutable JSON object from named child writers. withEntry returns a new instance with
 * that key added or replaced, and EMPTY is the starting point for chains of such calls.
 */
package app.payload

import app.json5.JsonEncoder
import app.json5.JsonWriter2

/**
 * JSON object made of named nested payloads, written in sorted key order.
 */
class NestedPayload(private val entries: Map<String, JsonWriter2>) : JsonWriter2 {

    override fun write(writer: JsonEncoder) {
        with(writer) {
            beginObject()
            // Sorting the keys makes the output independent of the map's insertion order.
            for (domain in entries.keys.sorted()) {
                writer.name(domain)
                entries.getValue(domain).write(writer)
            }
            endObject()
        }
    }

    fun withEntry(domain: String, value: JsonWriter2) = NestedPayload(entries + Pair(domain, value))

    fun getEntry(domain: String) = entries[domain]

    companion object {
        val EMPTY = NestedPayload(emptyMap())
    }
}
