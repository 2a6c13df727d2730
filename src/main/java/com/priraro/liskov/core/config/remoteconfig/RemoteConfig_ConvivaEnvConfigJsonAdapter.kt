/*
 * Converts a ConvivaEnvConfig to and from a JSON object whose keys dev, staging and prod each hold
 * a ConvivaApiConfig. Reading and writing both hand the nested objects to one shared
 * ConvivaApiConfig adapter, which init builds once. All three keys are required on read, and they
 * are written back in the same fixed order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ConvivaApiConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ConvivaEnvConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class RemoteConfig_ConvivaEnvConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConvivaEnvConfig>() {

    /**
     * The index order here is what fromJson's when branches match: 0 is dev, 1 is staging and 2 is
     * prod. Reordering the names without the branches would swap environments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dev", "staging", "prod")

    private val convivaApiConfigAdapter: JsonAdapter<ConvivaApiConfig>

    init {
        // One adapter instance serves all three keys because they share the ConvivaApiConfig type.
        convivaApiConfigAdapter = moshi.adapter(ConvivaApiConfig::class.java, emptySet(), "dev")
    }

    override fun fromJson(reader: JsonReader): ConvivaEnvConfig {
        reader.beginObject()
        var dev: ConvivaApiConfig? = null
        var staging: ConvivaApiConfig? = null
        var prod: ConvivaApiConfig? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values. A repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    dev = convivaApiConfigAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here. That is a different case from an
                    // absent key, which is reported after the loop.
                    if (dev == null) {
                        throw JsonExceptions.unexpectedNull("dev", "dev", reader)
                    }
                }
                1 -> {
                    staging = convivaApiConfigAdapter.fromJson(reader)
                    if (staging == null) {
                        throw JsonExceptions.unexpectedNull("staging", "staging", reader)
                    }
                }
                2 -> {
                    prod = convivaApiConfigAdapter.fromJson(reader)
                    if (prod == null) {
                        throw JsonExceptions.unexpectedNull("prod", "prod", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so the whole object is consumed before a
        // missing key is reported. For example, with dev and prod present but no staging, the
        // staging check throws.
        if (dev == null) {
            throw JsonExceptions.missingProperty("dev", "dev", reader)
        }
        if (staging == null) {
            throw JsonExceptions.missingProperty("staging", "staging", reader)
        }
        if (prod == null) {
            throw JsonExceptions.missingProperty("prod", "prod", reader)
        }

        return ConvivaEnvConfig(dev, staging, prod)
    }

    override fun toJson(writer: JsonWriter, value_: ConvivaEnvConfig?) {
        if (value_ == null) {
            // Null is refused rather than written as JSON null; wrapping with nullSafe() is how a
            // null value gets written.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("dev")
        convivaApiConfigAdapter.toJson(writer, value_.dev)
        writer.name("staging")
        convivaApiConfigAdapter.toJson(writer, value_.staging)
        writer.name("prod")
        convivaApiConfigAdapter.toJson(writer, value_.prod)
        writer.endObject()
    }

    /**
     * Returns a fixed label used when the adapter is printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(RemoteConfig.ConvivaEnvConfig)"
}
