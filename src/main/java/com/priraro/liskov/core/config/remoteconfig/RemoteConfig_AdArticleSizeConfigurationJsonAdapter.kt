/*
 * Converts RemoteConfig.AdArticleSizeConfiguration to and from a JSON object whose keys
 * default_sizes and position_sizes both hold required lists. Element conversion goes to two list
 * adapters, for AdSize and PositionSize, which are taken from the supplied Moshi instance at
 * construction. Reading collects each field into a nullable local and builds the object only after
 * the closing brace. Writing emits both keys in a fixed order, and null values or missing keys
 * throw instead of being defaulted.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RemoteConfig_AdArticleSizeConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.AdArticleSizeConfiguration>() {
    /**
     * The order sets the indices that selectName returns: 0 is default_sizes, 1 is position_sizes
     * and -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default_sizes", "position_sizes")

    private val listOfAdSizeAdapter: JsonAdapter<List<RemoteConfig.AdSize>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfig.AdSize::class.java), emptySet(), "defaultSizes")

    private val listOfPositionSizeAdapter: JsonAdapter<List<RemoteConfig.PositionSize>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfig.PositionSize::class.java), emptySet(), "positionSizes")

    override fun fromJson(reader: JsonReader): RemoteConfig.AdArticleSizeConfiguration {
        var defaultSizes: List<RemoteConfig.AdSize>? = null
        var positionSizes: List<RemoteConfig.PositionSize>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, since each match overwrites the
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    defaultSizes = listOfAdSizeAdapter.fromJson(reader)
                    if (defaultSizes == null) {
                        throw unexpectedNull("defaultSizes", "default_sizes", reader)
                    }
                }

                1 -> {
                    positionSizes = listOfPositionSizeAdapter.fromJson(reader)
                    if (positionSizes == null) {
                        throw unexpectedNull("positionSizes", "position_sizes", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned, so extra keys
                    // in the config do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only here, after endObject, so an object that lacks
        // position_sizes fails only once it has been fully read.
        return RemoteConfig.AdArticleSizeConfiguration(
            defaultSizes = defaultSizes ?: throw missingProperty("defaultSizes", "default_sizes", reader),
            positionSizes = positionSizes ?: throw missingProperty("positionSizes", "position_sizes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfig.AdArticleSizeConfiguration?) {
        if (value == null) {
            // A null top-level value is refused; callers that need null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default_sizes")
        listOfAdSizeAdapter.toJson(writer, value.defaultSizes)
        writer.name("position_sizes")
        listOfPositionSizeAdapter.toJson(writer, value.positionSizes)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.AdArticleSizeConfiguration").append(')')
    }
}
