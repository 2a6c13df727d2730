/*
 * Converts the for-you tabs config between JSON and ForYouTabsConfig, with two optional string
 * lists under the keys b2b and b2c. fromJson walks the object once and keeps the last value seen
 * for each key. toJson writes both keys in a fixed order, in the same shape fromJson reads.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ForYouTabsConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RemoteConfig_ForYouTabsConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForYouTabsConfig>() {
    /**
     * selectName returns the position in this list, so index 0 is b2b and 1 is b2c; reordering
     * these names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("b2b", "b2c")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ), emptySet(), "b2btabNames")

    /**
     * An absent key and an explicit JSON null both leave a field null, and unknown keys are
     * skipped. For example, {"b2c":["a"],"x":1} gives null as the first argument and ["a"] as the
     * second.
     */
    override fun fromJson(reader: JsonReader): ForYouTabsConfig {
        reader.beginObject()
        var publisherConfig: List<String>? = null
        var subscriberConfig: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> publisherConfig = nullableListOfStringAdapter.fromJson(reader)
                1 -> subscriberConfig = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ForYouTabsConfig(publisherConfig, subscriberConfig)
    }

    override fun toJson(
        writer: JsonWriter,
        config: ForYouTabsConfig?,
    ) {
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("b2b")
        nullableListOfStringAdapter.toJson(writer, config.b2b)
        writer.name("b2c")
        nullableListOfStringAdapter.toJson(writer, config.b2c)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.ForYouTabsConfig)"
}
