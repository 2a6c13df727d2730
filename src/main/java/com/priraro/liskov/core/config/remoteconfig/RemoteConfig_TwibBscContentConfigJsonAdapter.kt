/*
 * Reads and writes RemoteConfig.TwibBscContentConfig, whose single bsc key holds an optional list
 * of strings. Nothing is required: fromJson leaves bscContent null when the key is absent or its
 * value is JSON null, and it builds the object directly without a mask.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils

class RemoteConfig_TwibBscContentConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.TwibBscContentConfig>() {
    private val options = JsonReader.Options.of("bsc")
    /**
     * The adapter is for a nullable list, so a JSON null under bsc is accepted rather than
     * rejected.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(TypeUtils.newParameterizedType(List::class.java, String::class.java), emptySet(), "bscContent")

    override fun fromJson(reader: JsonReader): RemoteConfig.TwibBscContentConfig {
        var bscContent: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bscContent = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty JSON object yields a config with bscContent null, whereas an empty array under
        // bsc yields an empty list.
        return RemoteConfig.TwibBscContentConfig(bscContent = bscContent)
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.TwibBscContentConfig?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The bsc key is written on every call; how a null list is emitted depends on the adapter
        // and on the writer's null settings.
        writer.name("bsc")
        nullableListOfStringAdapter.toJson(writer, value.bscContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.TwibBscContentConfig)"
}
