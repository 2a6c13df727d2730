/*
 * Converts RemoteConfig.AdSimpleTopicsPlacementConfig to and from a JSON object whose keys
 * interval, first_ad_position and max_ads map to adInterval, firstAdPosition and maxAds. A single
 * Int adapter from the supplied Moshi serves all three fields. Reading fills nullable locals as
 * names match, skips unknown keys and builds the object after the closing brace. Writing emits the
 * three keys in a fixed order, and every field is required and non-null.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RemoteConfig_AdSimpleTopicsPlacementConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.AdSimpleTopicsPlacementConfig>() {
    /**
     * Index order matters: selectName returns 0 for interval, 1 for first_ad_position and 2 for
     * max_ads, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interval", "first_ad_position", "max_ads")

    /**
     * One instance serves all three Int fields because they share a type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adInterval")

    override fun fromJson(reader: JsonReader): RemoteConfig.AdSimpleTopicsPlacementConfig {
        var adInterval: Int? = null
        var firstAdPosition: Int? = null
        var maxAds: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adInterval = intAdapter.fromJson(reader)
                    if (adInterval == null) {
                        // An explicit null, such as "interval": null, is rejected as soon as it is
                        // read, before any later keys are examined.
                        throw unexpectedNull("adInterval", "interval", reader)
                    }
                }

                1 -> {
                    firstAdPosition = intAdapter.fromJson(reader)
                    if (firstAdPosition == null) {
                        throw unexpectedNull("firstAdPosition", "first_ad_position", reader)
                    }
                }

                2 -> {
                    maxAds = intAdapter.fromJson(reader)
                    if (maxAds == null) {
                        throw unexpectedNull("maxAds", "max_ads", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"interval":5,"max_ads":3} gets through the loop but throws here for
        // the missing first_ad_position.
        return RemoteConfig.AdSimpleTopicsPlacementConfig(
            adInterval = adInterval ?: throw missingProperty("adInterval", "interval", reader),
            firstAdPosition = firstAdPosition ?: throw missingProperty("firstAdPosition", "first_ad_position", reader),
            maxAds = maxAds ?: throw missingProperty("maxAds", "max_ads", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfig.AdSimpleTopicsPlacementConfig?) {
        if (value == null) {
            // Null is refused; wrap this adapter with nullSafe() for nullable output.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interval")
        intAdapter.toJson(writer, value.adInterval)
        writer.name("first_ad_position")
        intAdapter.toJson(writer, value.firstAdPosition)
        writer.name("max_ads")
        intAdapter.toJson(writer, value.maxAds)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.AdSimpleTopicsPlacementConfig").append(')')
    }
}
