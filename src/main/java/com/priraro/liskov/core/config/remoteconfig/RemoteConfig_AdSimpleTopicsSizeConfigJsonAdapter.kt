/*
 * Converts RemoteConfig.AdSimpleTopicsSizeConfig to and from JSON in the same shape as the article
 * size configuration: an object with required lists under default_sizes and position_sizes. Each
 * list's elements are handled by adapters for AdSize and PositionSize, which the supplied Moshi
 * instance provides when this adapter is built. Parsing stores matches in nullable locals and
 * constructs the result only after endObject, and serializing writes default_sizes and then
 * position_sizes. Nulls and absent keys both throw.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RemoteConfig_AdSimpleTopicsSizeConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.AdSimpleTopicsSizeConfig>() {
    /**
     * selectName maps default_sizes to 0 and position_sizes to 1, and returns -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default_sizes", "position_sizes")

    private val listOfAdSizeAdapter: JsonAdapter<List<RemoteConfig.AdSize>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfig.AdSize::class.java), emptySet(), "defaultSizes")

    private val listOfPositionSizeAdapter: JsonAdapter<List<RemoteConfig.PositionSize>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfig.PositionSize::class.java), emptySet(), "positionSizes")

    override fun fromJson(reader: JsonReader): RemoteConfig.AdSimpleTopicsSizeConfig {
        var defaultSizes: List<RemoteConfig.AdSize>? = null
        var positionSizes: List<RemoteConfig.PositionSize>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the list fails immediately with unexpectedNull,
                    // while an empty array [] is accepted.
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
                    // An unrecognised key, for example a third size list, is passed over together
                    // with its whole value, however deeply it is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws missingProperty when its key never appeared, and defaultSizes is
        // checked first.
        return RemoteConfig.AdSimpleTopicsSizeConfig(
            defaultSizes = defaultSizes ?: throw missingProperty("defaultSizes", "default_sizes", reader),
            positionSizes = positionSizes ?: throw missingProperty("positionSizes", "position_sizes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfig.AdSimpleTopicsSizeConfig?) {
        if (value == null) {
            // Writing null is refused; nullSafe() is required for nullable output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default_sizes")
        listOfAdSizeAdapter.toJson(writer, value.defaultSizes)
        writer.name("position_sizes")
        listOfPositionSizeAdapter.toJson(writer, value.positionSizes)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.AdSimpleTopicsSizeConfig").append(')')
    }
}
