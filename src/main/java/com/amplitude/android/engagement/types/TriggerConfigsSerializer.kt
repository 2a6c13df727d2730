/*
 * Reads and writes a non-empty list of trigger configs, using a bare JSON object for a single
 * trigger and an array for several. Each element goes through TriggerConfigSerializer and its
 * shared Json instance. Both directions reject an empty list.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

object TriggerConfigsSerializer : KSerializer<List<TriggerConfig>> {
    /**
     * Element serializer for the array form; its descriptor also serves as this serializer's
     * descriptor.
     */
    private val listSerializer = ListSerializer(TriggerConfigSerializer)
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(
        encoder: Encoder,
        value: List<TriggerConfig>,
    ) {
        if (encoder !is JsonEncoder) {
            throw IllegalArgumentException("TriggerConfigsSerializer only supports JSON")
        }

        if (value.isEmpty()) {
            throw IllegalArgumentException("triggerConfig must contain at least one trigger")
        }

        // A one-element list is written as a bare object, so [A] becomes {...} and [A, B] becomes
        // [{...}, {...}]. Deserialize accepts both forms.
        val json =
            if (value.size == 1) {
                TriggerConfigSerializer.triggerConfigJson.encodeToJsonElement(
                    TriggerConfigSerializer,
                    value.first(),
                )
            } else {
                TriggerConfigSerializer.triggerConfigJson.encodeToJsonElement(
                    listSerializer,
                    value,
                )
            }
        encoder.encodeJsonElement(json)
    }

    override fun deserialize(decoder: Decoder): List<TriggerConfig> {
        if (decoder !is JsonDecoder) {
            throw IllegalArgumentException("TriggerConfigsSerializer only supports JSON")
        }

        val json = decoder.decodeJsonElement()
        // Any non-array value is treated as one config, while an array is decoded element by
        // element.
        val configs =
            when (json) {
                is JsonArray ->
                    TriggerConfigSerializer.triggerConfigJson.decodeFromJsonElement(
                        listSerializer,
                        json,
                    )
                else ->
                    listOf(
                        TriggerConfigSerializer.triggerConfigJson.decodeFromJsonElement(
                            TriggerConfigSerializer,
                            json,
                        ),
                    )
            }
        // Catches an empty JSON array, which decodes to an empty list.
        if (configs.isEmpty()) {
            throw IllegalArgumentException("triggerConfig must contain at least one trigger")
        }
        return configs
    }
}
