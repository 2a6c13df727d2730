/*
 * Converts the home ad size settings between JSON and HomeAdsV2SizeConfig, with a required list of
 * AdSize under default_sizes and a required list of PositionSize under position_sizes. Each list
 * goes through its own adapter, obtained from the Moshi instance, which decodes the elements.
 * fromJson collects both lists while scanning and requires each to be present after the object
 * closes. toJson writes them back under the same keys.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.AdSize
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.HomeAdsV2SizeConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PositionSize
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class RemoteConfig_HomeAdsV2SizeConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeAdsV2SizeConfig>() {
    /**
     * The position in this list is the index selectName returns: 0 for default_sizes and 1 for
     * position_sizes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default_sizes", "position_sizes")

    /**
     * Element decoding for AdSize and PositionSize is left to whatever adapters moshi holds for
     * those types when this adapter is built.
     */
    private val listOfAdSizeAdapter: JsonAdapter<List<AdSize>> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                AdSize::class.java,
            ), emptySet(), "defaultSizes")
    private val listOfPositionSizeAdapter: JsonAdapter<List<PositionSize>> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                PositionSize::class.java,
            ), emptySet(), "positionSizes")

    override fun fromJson(reader: JsonReader): HomeAdsV2SizeConfig {
        reader.beginObject()
        var defaultSizes: List<AdSize>? = null
        var positionSizes: List<PositionSize>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either list is rejected here. An empty array is accepted
                // and yields an empty list.
                0 ->
                    defaultSizes =
                        listOfAdSizeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "defaultSizes",
                            "default_sizes",
                            reader,
                        )
                1 ->
                    positionSizes =
                        listOfPositionSizeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "positionSizes",
                            "position_sizes",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after endObject in argument order, so an object lacking default_sizes
        // fails on that key even if position_sizes is also absent. {"default_sizes":[]} fails only
        // for positionSizes.
        return HomeAdsV2SizeConfig(
            defaultSizes = defaultSizes ?: throw JsonExceptions.missingProperty("defaultSizes", "default_sizes", reader),
            positionSizes = positionSizes ?: throw JsonExceptions.missingProperty("positionSizes", "position_sizes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        config: HomeAdsV2SizeConfig?,
    ) {
        // A null config throws instead of being written as JSON null.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("default_sizes")
        listOfAdSizeAdapter.toJson(writer, config.defaultSizes)
        writer.name("position_sizes")
        listOfPositionSizeAdapter.toJson(writer, config.positionSizes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.HomeAdsV2SizeConfig)"
}
