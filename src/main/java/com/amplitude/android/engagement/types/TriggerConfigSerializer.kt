/*
 * Converts trigger configurations to and from JSON objects whose "type" string picks the variant.
 * Four typed triggers carry a decoded data object, while a set of simple trigger names share one
 * variant whose data stays raw and optional. Both directions build or read a whole JsonElement
 * tree in one piece. Every variant carries a list of lists of raw JSON conditions. The lenient
 * Json instance defined here is also used by TriggerConfigsSerializer for list elements.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** Reads and writes a [TriggerConfig] as a JSON object selected by its "type" field. */
object TriggerConfigSerializer : KSerializer<TriggerConfig> {
    /**
     * Parser and encoder shared by every nested decode here and by the list serializer;
     * ignoreUnknownKeys lets data objects with extra fields decode instead of failing.
     */
    val triggerConfigJson: Json =
        Json {
            ignoreUnknownKeys = true
        }

    /**
     * Describes the wire shape only: "type" is required, while "data" and "conditions" may be
     * absent. The actual reading and writing bypass it and work on whole JsonElement trees.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("TriggerConfig") {
            element("type", serialDescriptor<String>())
            element("data", serialDescriptor<JsonElement>(), isOptional = true)
            element(
                "conditions",
                serialDescriptor<List<List<JsonElement>>>(),
                isOptional = true,
            )
        }

    override fun serialize(
        encoder: Encoder,
        value: TriggerConfig,
    ) {
        // The cast throws ClassCastException for any non-JSON format, so this serializer only
        // works inside kotlinx Json.
        val jsonEncoder = encoder as JsonEncoder

        val jsonElement =
            when (value) {
                is TriggerConfig.Simple ->
                    buildJsonObject {
                        // The enum name is lowercased so that deserialize can find it again
                        // through its case-insensitive name match. Data is written only when
                        // present, so a simple trigger without data round-trips to null.
                        put("type", value.config.type.name.lowercase())
                        put(
                            "conditions",
                            Json.encodeToJsonElement(
                                ListSerializer(ListSerializer(JsonElement.serializer())),
                                value.config.conditions,
                            ),
                        )
                        value.config.data?.let {
                            put("data", it)
                        }
                    }
                is TriggerConfig.Event ->
                    buildJsonObject {
                        // Typed variants always write their fixed tag literal rather than the type
                        // string stored in the config, so the tag matches the branch deserialize
                        // will take.
                        put("type", "analytics_event")
                        put(
                            "data",
                            triggerConfigJson.encodeToJsonElement(
                                EventData.serializer(),
                                value.config.data,
                            ),
                        )
                        put(
                            "conditions",
                            triggerConfigJson.encodeToJsonElement(
                                ListSerializer(ListSerializer(JsonElement.serializer())),
                                value.config.conditions,
                            ),
                        )
                    }
                is TriggerConfig.ElementAppeared ->
                    buildJsonObject {
                        put("type", "element_appeared")
                        put(
                            "data",
                            triggerConfigJson.encodeToJsonElement(
                                ElementAppearedData.serializer(),
                                value.config.data,
                            ),
                        )
                        put(
                            "conditions",
                            triggerConfigJson.encodeToJsonElement(
                                ListSerializer(ListSerializer(JsonElement.serializer())),
                                value.config.conditions,
                            ),
                        )
                    }
                is TriggerConfig.ElementClicked ->
                    buildJsonObject {
                        put("type", "element_clicked")
                        put(
                            "data",
                            triggerConfigJson.encodeToJsonElement(
                                ElementClickedData.serializer(),
                                value.config.data,
                            ),
                        )
                        put(
                            "conditions",
                            triggerConfigJson.encodeToJsonElement(
                                ListSerializer(ListSerializer(JsonElement.serializer())),
                                value.config.conditions,
                            ),
                        )
                    }
                is TriggerConfig.AfterTime ->
                    buildJsonObject {
                        put("type", "after_time")
                        put(
                            "data",
                            triggerConfigJson.encodeToJsonElement(
                                AfterTimeData.serializer(),
                                value.config.data,
                            ),
                        )
                        put(
                            "conditions",
                            triggerConfigJson.encodeToJsonElement(
                                ListSerializer(ListSerializer(JsonElement.serializer())),
                                value.config.conditions,
                            ),
                        )
                    }
            }
        // The finished tree is written in one call, so output does not depend on the descriptor's
        // element order.
        jsonEncoder.encodeJsonElement(jsonElement)
    }

    override fun deserialize(decoder: Decoder): TriggerConfig {
        val jsonDecoder = decoder as JsonDecoder
        // The whole value is read as a tree first, because the variant cannot be chosen until
        // "type" is known.
        val jsonElement = jsonDecoder.decodeJsonElement()

        // jsonObject and jsonPrimitive throw IllegalArgumentException when the value, or its type
        // field, is not the expected kind, such as an array or a nested object.
        val jsonObject = jsonElement.jsonObject
        val triggerType =
            jsonObject["type"]?.jsonPrimitive?.content
                ?: throw IllegalArgumentException("Missing type field")

        // Conditions are shared by all variants and default to an empty list when the key is
        // absent, so {"type":"none"} decodes with no conditions.
        val conditions =
            jsonObject["conditions"]?.let { conditionsElement ->
                triggerConfigJson.decodeFromJsonElement(
                    ListSerializer(ListSerializer(JsonElement.serializer())),
                    conditionsElement,
                )
            } ?: emptyList()

        // Typed branches require data and throw when it is absent; decoding {"type":"after_time"}
        // without data throws "Missing data for after_time". The stored type keeps the wire string
        // as received.
        return when (triggerType) {
            "element_appeared" -> {
                // Data is decoded with the variant's own serializer through the lenient Json, so
                // unknown fields inside it are skipped.
                val data =
                    jsonObject["data"]?.let {
                        triggerConfigJson.decodeFromJsonElement(
                            ElementAppearedData.serializer(),
                            it,
                        )
                    } ?: throw IllegalArgumentException("Missing data for element_appeared")

                TriggerConfig.ElementAppeared(
                    ElementAppearedTriggerConfig(
                        type = triggerType,
                        data = data,
                        conditions = conditions,
                    ),
                )
            }
            "element_clicked" -> {
                val data =
                    jsonObject["data"]?.let {
                        triggerConfigJson.decodeFromJsonElement(
                            ElementClickedData.serializer(),
                            it,
                        )
                    } ?: throw IllegalArgumentException("Missing data for element_clicked")

                TriggerConfig.ElementClicked(
                    ElementClickedTriggerConfig(
                        type = triggerType,
                        data = data,
                        conditions = conditions,
                    ),
                )
            }
            "analytics_event" -> {
                val data =
                    jsonObject["data"]?.let {
                        triggerConfigJson.decodeFromJsonElement(
                            EventData.serializer(),
                            it,
                        )
                    } ?: throw IllegalArgumentException("Missing data for analytics_event")
                TriggerConfig.Event(
                    EventTriggerConfig(type = triggerType, data = data, conditions = conditions),
                )
            }
            "after_time" -> {
                val data =
                    jsonObject["data"]?.let {
                        triggerConfigJson.decodeFromJsonElement(
                            AfterTimeData.serializer(),
                            it,
                        )
                    } ?: throw IllegalArgumentException("Missing data for after_time")

                TriggerConfig.AfterTime(
                    AfterTimeTriggerConfig(
                        type = triggerType,
                        data = data,
                        conditions = conditions,
                    ),
                )
            }
            "immediately", "smart_delay", "user_confusion", "rage_click", "none" -> {
                // Simple triggers keep data as raw JSON, or null when absent, with no further
                // decoding.
                val nudgeData =
                    jsonObject["data"]
                TriggerConfig.Simple(
                    SimpleTriggerConfig(
                        type =
                            SimpleNudgeTriggerType.values().find {
                                // The tag is compared with each enum name lowercased; a listed tag
                                // with no matching constant falls back to NONE instead of failing.
                                it.name.lowercase() == triggerType.lowercase()
                            } ?: SimpleNudgeTriggerType.NONE,
                        conditions = conditions,
                        data = nudgeData,
                    ),
                )
            }
            else -> throw IllegalArgumentException("Unknown trigger type: $triggerType")
        }
    }
}
