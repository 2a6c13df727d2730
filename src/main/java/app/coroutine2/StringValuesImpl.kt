/*
 * Stores named lists of strings in a mutable map and also exposes them as analytics event
 * properties. Every write goes through getOrCreateValues, which creates a list the first time a
 * name is used. The validateName and validateValue hooks let subclasses reject input before it is
 * stored. Reads return views of the same backing map, so they reflect later writes.
 */
package app.coroutine2

import analytics.AnalyticsEvent
import java.util.Collections

public abstract class StringValuesImpl(
    values: MutableMap<String, MutableList<String>>,
    mode: Int
) : MultiValueMap, AnalyticsEvent {
    val mode: Int = mode
    val values: MutableMap<String, MutableList<String>> = values

    /**
     * With no arguments it starts from a new ContentFeedState map and mode 0, which properties
     * reports as an article event.
     */
    constructor() : this(ContentFeedState(), 0)

    open fun appendFrom(stringValues: ReadableSettings) {
        // forEach yields the name and then the values, while appendAll takes the values and then
        // the name, so the order is swapped here.
        stringValues.forEach { name, values -> appendAll(values, name) }
    }

    override fun values(name: String): List<String>? {
        return values[name]
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return Collections.unmodifiableSet(values.entries)
    }

    override fun clear() {
        values.clear()
    }

    override fun contains(name: String): Boolean {
        return values.containsKey(name)
    }

    override fun isDirty(): Boolean {
        return true
    }

    /**
     * validateName runs only when a name is first added; a name that already has a list is not
     * checked again.
     */
    open fun getOrCreateValues(name: String): MutableList<String> {
        var values: MutableList<String>? = this.values[name]
        if (values == null) {
            values = ArrayList()
            validateName(name)
            this.values.put(name, values)
        }

        return values
    }

    open operator fun get(name: String): String? {
        return values(name)?.firstOrNull()
    }

    open fun remove(name: String) {
        values.remove(name)
    }

    // The event type depends on the mode; the stored values are added as extra properties.
    override val properties: Map<String, Any?>
        get() = when (mode) {
            // The stored entries are added after the two fixed keys, so a stored name of
            // event_name replaces the generated value with its list.
            1 -> mapOf("event_name" to eventName(), "event_type" to "ad") + values
            else -> mapOf("event_name" to eventName(), "event_type" to "article") + values
        }

    override fun appendAll(values: Iterable<String>, name: String) {
        // The list is created before any value is checked, so if validateValue throws, the name
        // stays with an empty list and none of the values are added.
        val list = getOrCreateValues(name)
        for (value in values) {
            validateValue(value)
        }
        list.addAll(values)
    }

    override operator fun set(name: String, value: String) {
        // Values replace rather than accumulate: calling set("a", "x") twice leaves ["x"]
        // under "a".
        validateValue(value)
        getOrCreateValues(name).apply { clear(); add(value) }
    }

    override fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    // Hook for subclasses to reject invalid names; accepts everything by default.
    open fun validateName(name: String) {
    }

    // Hook for subclasses to reject invalid values; accepts everything by default.
    open fun validateValue(value: String) {
    }

    override fun names(): Set<String> {
        return values.keys
    }
}
