/*
 * Stand-in for Airship's channel (the device's registration with the push service): with no SDK
 * the device never registers, so it has no channel id and no tags.
 */
package com.urbanairship.channel

class AirshipChannel {
    val id: String? = null
    val tags: Set<String> = emptySet()

    /** The channel's attributes as the app last applied them. */
    val attributes: MutableMap<String, String> = mutableMapOf()

    fun editAttributes(): AttributeEditor = AttributeEditor(this)
}

/** Collects attribute changes and applies them to the channel at once. */
class AttributeEditor(private val channel: AirshipChannel) {
    private val changes = mutableListOf<(MutableMap<String, String>) -> Unit>()

    fun setAttribute(key: String, value: String): AttributeEditor = apply { changes += { it[key] = value } }

    fun removeAttribute(key: String): AttributeEditor = apply { changes += { it.remove(key) } }

    fun apply() {
        changes.forEach { it(channel.attributes) }
        changes.clear()
    }
}
