/*
 * Converts the home ads settings between JSON and HomeAdsV2Config, with three required integers
 * under interval, first_ad_position and max_ads, all handled by one shared Int adapter. fromJson
 * fills nullable locals while scanning and builds the config only after endObject, once each key
 * is known to be present. toJson writes the same three keys in order, in the shape fromJson reads.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.HomeAdsV2Config
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class RemoteConfig_HomeAdsV2ConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeAdsV2Config>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is interval, 1 is
     * first_ad_position and 2 is max_ads.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interval", "first_ad_position", "max_ads")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "adInterval")

    override fun fromJson(reader: JsonReader): HomeAdsV2Config {
        reader.beginObject()
        var adInterval: Int? = null
        var firstAdPosition: Int? = null
        var maxAds: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here at once, which is a separate error
                // from a key that is missing altogether.
                0 ->
                    adInterval =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "adInterval",
                            "interval",
                            reader,
                        )
                1 ->
                    firstAdPosition =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "firstAdPosition",
                            "first_ad_position",
                            reader,
                        )
                2 ->
                    maxAds =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "maxAds",
                            "max_ads",
                            reader,
                        )
                -1 -> {
                    // An unrecognised key is dropped together with its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked in argument order, so the first absent key is the one reported:
        // {"interval":3,"max_ads":2} throws for firstAdPosition / first_ad_position. A repeated
        // key keeps its last value.
        return HomeAdsV2Config(
            adInterval = adInterval ?: throw JsonExceptions.missingProperty("adInterval", "interval", reader),
            firstAdPosition = firstAdPosition ?: throw JsonExceptions.missingProperty("firstAdPosition", "first_ad_position", reader),
            maxAds = maxAds ?: throw JsonExceptions.missingProperty("maxAds", "max_ads", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        config: HomeAdsV2Config?,
    ) {
        // A null config throws rather than being written as JSON null; nullSafe() wraps the
        // adapter for that case.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("interval")
        intAdapter.toJson(writer, config.adInterval)
        writer.name("first_ad_position")
        intAdapter.toJson(writer, config.firstAdPosition)
        writer.name("max_ads")
        intAdapter.toJson(writer, config.maxAds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.HomeAdsV2Config)"
}
