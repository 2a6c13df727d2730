/*
 * Converts SurveyResponse subclasses to and from JSON by hand, and works only with the JSON format
 * of kotlinx.serialization. Decoding reads the whole object as a JsonObject. It picks a subclass
 * from the "type" field and from the shape or presence of other keys, then passes the object to a
 * private lenient Json instance. Encoding builds a JsonObject field by field for each subclass, so
 * the keys written are the ones decoding inspects. Both directions cast to the JSON encoder or
 * decoder, so any other format fails with a ClassCastException.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object SurveyResponseSerializer : KSerializer<SurveyResponse> {
    private val json =
        Json {
            // Extra keys in an incoming object are tolerated instead of failing the subclass
            // decode.
            ignoreUnknownKeys = true
        }

    /**
     * The descriptor declares no elements, because both directions read and write JSON elements
     * directly instead of walking descriptor fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("SurveyResponse")

    override fun deserialize(decoder: Decoder): SurveyResponse {
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement().jsonObject

        // The response subtype is chosen from the "type" field and the shape of "value"
        val type = element["type"]?.jsonPrimitive?.content
            ?: throw IllegalArgumentException("Missing type field in SurveyResponse")

        // This is null when the key is absent, and the "string" branch then falls through to
        // SurveyResponseSelect.
        val valueElement = element["value"]

        // Any failure inside this block is rethrown as IllegalArgumentException carrying the type
        // and the cause, but the missing-type error above is thrown before it and stays unwrapped.
        return try {
            when (type) {
                "string" -> {
                    when {
                        // An array value such as [1, 3] means several choices were picked.
                        valueElement is JsonArray -> json.decodeFromJsonElement<SurveyResponseMultiSelect>(element)

                        // A quoted primitive such as "hello" is free text, while an unquoted 2 is
                        // not a string and goes to SurveyResponseSelect. An object value makes
                        // jsonPrimitive throw, and the catch below wraps that error.
                        valueElement?.jsonPrimitive?.isString == true -> json.decodeFromJsonElement<SurveyResponseText>(element)

                        else -> json.decodeFromJsonElement<SurveyResponseSelect>(element)
                    }
                }

                "number" -> {
                    // Only the presence of the key matters here, not its content.
                    if (element.containsKey("stringResponse")) {
                        // EMOJI type has stringResponse field
                        json.decodeFromJsonElement<SurveyResponseEmoji>(element)
                    } else {
                        // NUMBER type has value, max but no stringResponse
                        json.decodeFromJsonElement<SurveyResponseNumber>(element)
                    }
                }

                "nps" -> json.decodeFromJsonElement<SurveyResponseNPS>(element)

                else -> throw IllegalArgumentException("Unknown survey response type: $type")
            }
        } catch (e: Exception) {
            // The unknown-type exception thrown inside the when is also caught here, so its
            // message ends up nested inside this one.
            throw IllegalArgumentException("Failed to deserialize SurveyResponse with type '$type': ${e.message}", e)
        }
    }

    override fun serialize(
        encoder: Encoder,
        value: SurveyResponse,
    ) {
        val jsonEncoder = encoder as JsonEncoder

        // This when is an expression with no else, so it must be exhaustive: a new subclass needs
        // a branch here and a routing rule in deserialize.
        val jsonElement =
            when (value) {
                is SurveyResponseMultiSelect -> {
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        // Lists are built with explicit element serializers, and the private json
                        // instance only produces the elements.
                        put("value", json.encodeToJsonElement(ListSerializer(Int.serializer()), value.value))
                        put("stringResponse", json.encodeToJsonElement(ListSerializer(String.serializer()), value.stringResponse))
                        // A null otherText is left out entirely instead of being written as JSON
                        // null.
                        value.otherText?.let { put("otherText", it) }
                    }
                }

                is SurveyResponseSelect -> {
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        // The Int is written unquoted, so decoding routes it back here instead of
                        // to SurveyResponseText.
                        put("value", value.value)
                        put("stringResponse", value.stringResponse)
                        value.otherText?.let { put("otherText", it) }
                    }
                }

                is SurveyResponseText -> {
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        // A string value is written quoted, which is what sends it back to
                        // SurveyResponseText on decoding.
                        put("value", value.value)
                        put("stringResponse", value.stringResponse)
                    }
                }

                is SurveyResponseNumber -> {
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                    }
                }

                is SurveyResponseEmoji -> {
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                        // Writing stringResponse is what makes deserialize pick
                        // SurveyResponseEmoji over SurveyResponseNumber.
                        put("stringResponse", value.stringResponse)
                    }
                }

                is SurveyResponseNPS -> {
                    buildJsonObject {
                        put("blockId", value.blockId)
                        put("type", value.type)
                        put("value", value.value)
                        put("max", value.max)
                    }
                }
            }

        // The finished object is written straight to the output, bypassing the empty descriptor.
        jsonEncoder.encodeJsonElement(jsonElement)
    }
}
