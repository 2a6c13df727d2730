/*
 * Converts TriggerType to and from a bare string. It writes each entry's serialName and reads one
 * by matching the name against the entries in declaration order.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TriggerTypeSerializer : KSerializer<TriggerType> {
    override val descriptor =
        buildClassSerialDescriptor("TriggerType") {
            // The descriptor declares one string element, but serialize and deserialize write and
            // read a plain string directly.
            element<String>("value")
        }

    override fun serialize(
        encoder: Encoder,
        value: TriggerType,
    ) {
        encoder.encodeString(value.serialName)
    }

    // Unrecognised serial names fall back to UNKNOWN instead of failing.
    override fun deserialize(decoder: Decoder): TriggerType {
        val serialName = decoder.decodeString()
        return TriggerType.entries.firstOrNull { it.serialName == serialName } ?: TriggerType.UNKNOWN
    }
}
