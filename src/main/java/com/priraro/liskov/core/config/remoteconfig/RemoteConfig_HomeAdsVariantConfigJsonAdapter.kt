/*
 * Converts RemoteConfig.HomeAdsVariantConfig to and from a JSON object with the keys "variant" and
 * "config". The Moshi adapters for String and for a nullable HomeAdsV2Config are fetched once at
 * construction and reused for every read and write. Reading matches keys against a prebuilt
 * options table, skips unknown keys and requires a non-null variant. Writing emits both names in a
 * fixed order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class RemoteConfig_HomeAdsVariantConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.HomeAdsVariantConfig>() {
    /**
     * The order here sets the selectName results: "variant" is 0 and "config" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("variant", "config")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "variant")

    private val nullableHomeAdsV2ConfigAdapter:
        JsonAdapter<RemoteConfig.HomeAdsV2Config?> =
            moshi.adapter(
                RemoteConfig.HomeAdsV2Config::class.java,
                emptySet(),
                "config",
            )

    override fun fromJson(reader: JsonReader): RemoteConfig.HomeAdsVariantConfig {
        reader.beginObject()
        var variant: String? = null
        var config: RemoteConfig.HomeAdsV2Config? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null variant throws at once, while a missing key is caught after the
                // loop. If a key repeats, the last value wins.
                0 ->
                    variant =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("variant", "variant", reader)
                // A config that is null or absent both leave config null.
                1 -> config = nullableHomeAdsV2ConfigAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RemoteConfig.HomeAdsVariantConfig(variant ?: throw JsonErrors.missingProperty("variant", "variant", reader), config)
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteConfig.HomeAdsVariantConfig?,
    ) {
        // A null top-level value is rejected; callers who need null handling wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("variant")
        stringAdapter.toJson(writer, value.variant)
        writer.name("config")
        nullableHomeAdsV2ConfigAdapter.toJson(writer, value.config)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.HomeAdsVariantConfig")
        append(')') }
}
