/*
 * Maps CardPosition to and from a bare string. Decoding accepts the lowercase names plus the
 * aliases "append" and "prepend", and throws SerializationException on anything else. Matching is
 * case-sensitive, so "After" fails.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CardPositionSerializer : KSerializer<CardPosition> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("CardPosition") {
            // The data itself is a plain string, read and written through decodeString and
            // encodeString rather than through this element.
            element<String>("value")
        }

    // "append" and "prepend" are accepted as aliases of "after" and "before"
    override fun deserialize(decoder: Decoder): CardPosition =
        when (val value = decoder.decodeString()) {
            "after", "append" -> CardPosition.AFTER
            "before", "prepend" -> CardPosition.BEFORE
            "replace" -> CardPosition.REPLACE
            else -> throw SerializationException("Unknown card embed position: $value")
        }

    /**
     * Always writes the canonical name, so an input of "append" is written back out as "after".
     */
    override fun serialize(
        encoder: Encoder,
        value: CardPosition,
    ) {
        encoder.encodeString(
            when (value) {
                CardPosition.BEFORE -> "before"
                CardPosition.AFTER -> "after"
                CardPosition.REPLACE -> "replace"
            },
        )
    }
}
