/*
 * Stand-in for Airship's custom event (an event with typed properties that the SDK sends), which
 * no registry serves. track() keeps the event among the ones tracked; nothing is sent.
 */
package com.urbanairship.analytics

import java.math.BigDecimal

class CustomEvent private constructor(val eventName: String, val properties: Map<String, Any>) {

    fun track() {
        tracked += this
    }

    class Builder(private val eventName: String) {
        private val properties = LinkedHashMap<String, Any>()

        fun addProperty(key: String, value: Boolean): Builder = apply { properties[key] = value }
        fun addProperty(key: String, value: Int): Builder = apply { properties[key] = value }
        fun addProperty(key: String, value: BigDecimal): Builder = apply { properties[key] = value }
        fun addProperty(key: String, value: Double): Builder = apply { properties[key] = value }
        fun addProperty(key: String, value: String): Builder = apply { properties[key] = value }

        fun build(): CustomEvent = CustomEvent(eventName, properties.toMap())
    }

    companion object {
        /** The events tracked in this process. */
        val tracked: MutableList<CustomEvent> = java.util.concurrent.CopyOnWriteArrayList()
    }
}
