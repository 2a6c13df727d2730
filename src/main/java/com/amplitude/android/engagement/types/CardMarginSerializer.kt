/*
 * Converts CardMargin to and from a JSON object with four optional sides: top, right, bottom and
 * left. It works only with JSON encoders and decoders. Decoding reads the whole element as an
 * object and turns each side into a non-negative float, using 0 when a side is absent or
 * unreadable. Encoding always writes all four sides.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object CardMarginSerializer : KSerializer<CardMargin> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("CardMargin") {
            element<Float>("top", isOptional = true)
            element<Float>("right", isOptional = true)
            element<Float>("bottom", isOptional = true)
            element<Float>("left", isOptional = true)
        }

    /**
     * A side may be a JSON number or a numeric string, because the primitive's content is its
     * text. For example, 12.5 or "12.5" gives 12.5, -4 is raised to 0, and "auto" gives 0. An
     * object or array value makes jsonPrimitive throw.
     */
    private fun JsonElement.toMarginSide(): Float =
        jsonPrimitive.content.toFloatOrNull()
            ?.coerceAtLeast(0f)
            ?: 0f

    override fun deserialize(decoder: Decoder): CardMargin {
        // Any other decoder gets CardMargin() and reads nothing from the input.
        if (decoder !is JsonDecoder) return CardMargin()
        // A top-level value that is not an object makes jsonObject throw. A missing key falls
        // through to 0 below.
        val jsonObject = decoder.decodeJsonElement().jsonObject
        return CardMargin(
            top = jsonObject["top"]?.toMarginSide() ?: 0f,
            right = jsonObject["right"]?.toMarginSide() ?: 0f,
            bottom = jsonObject["bottom"]?.toMarginSide() ?: 0f,
            left = jsonObject["left"]?.toMarginSide() ?: 0f,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: CardMargin,
    ) {
        // Any other encoder writes nothing at all.
        if (encoder !is JsonEncoder) return
        encoder.encodeJsonElement(
            buildJsonObject {
                put("top", value.top)
                put("right", value.right)
                put("bottom", value.bottom)
                put("left", value.left)
            },
        )
    }
}
