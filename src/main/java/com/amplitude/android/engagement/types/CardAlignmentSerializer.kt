/*
 * Maps CardAlignment to and from a single lowercase string. Writing always uses the canonical
 * names, so a decoded "left" is written back as "start" and "right" as "end".
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CardAlignmentSerializer : KSerializer<CardAlignment> {
    /**
     * The descriptor declares a class with one string element, while serialize and deserialize
     * read and write a bare string.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("CardAlignment") {
            element<String>("value")
        }

    override fun serialize(encoder: Encoder, value: CardAlignment) {
        val string =
            when (value) {
                CardAlignment.START -> "start"
                CardAlignment.CENTER -> "center"
                CardAlignment.END -> "end"
            }
        encoder.encodeString(string)
    }

    // "left" and "right" are accepted as aliases of start and end
    override fun deserialize(decoder: Decoder): CardAlignment {
        val value = decoder.decodeString()
        // Matching is case-sensitive: any other string, such as "Center", fails decoding with a
        // SerializationException.
        return when (value) {
            "start", "left" -> CardAlignment.START
            "center" -> CardAlignment.CENTER
            "end", "right" -> CardAlignment.END
            else -> throw SerializationException("Unknown card alignment: $value")
        }
    }
}
