/*
 * Reads and writes RemoteConfig.ConvivaConfig, whose only JSON key, api_config, holds a nested
 * object. The nested object is handed, for both reading and writing, to the adapter moshi supplies
 * for RemoteConfig.ConvivaEnvConfig.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class RemoteConfig_ConvivaConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.ConvivaConfig>() {

    /**
     * selectName returns index 0 for api_config, and any other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("api_config")

    private val convivaEnvConfigAdapter: JsonAdapter<RemoteConfig.ConvivaEnvConfig> = moshi.adapter(RemoteConfig.ConvivaEnvConfig::class.java, emptySet(), "apiConfig")

    override fun fromJson(reader: JsonReader): RemoteConfig.ConvivaConfig {
        reader.beginObject()
        var apiConfig: RemoteConfig.ConvivaEnvConfig? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null api_config value fails here, and any exception the delegate raises on
                    // the nested object propagates out of fromJson.
                    apiConfig = convivaEnvConfigAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("apiConfig", "api_config",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without api_config fails only after endObject, with a missing-property error.
        return RemoteConfig.ConvivaConfig(
            apiConfig = apiConfig ?: throw JsonExceptions.missingProperty("apiConfig", "api_config", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.ConvivaConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("api_config")
        convivaEnvConfigAdapter.toJson(writer, value_.apiConfig)

        writer.endObject()
    }

    /**
     * 48 is the exact length: 21 for the prefix, 26 for RemoteConfig.ConvivaConfig and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.ConvivaConfig")
        append(')')
    }
}
