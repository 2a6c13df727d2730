/*
 * Converts a RemotePaywallProductTerm to and from a JSON object with "platform" and "termLength"
 * keys. Each value goes through a Moshi adapter built in the constructor. Reading matches key
 * names against a fixed options table, skips unknown keys, and rejects values that are null or
 * absent. Writing emits both keys in that order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Instrumented
class RemoteConfig_RemotePaywallProductTermJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.RemotePaywallProductTerm>() {

    /**
     * Option indices 0 and 1 follow this order, and the branches in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "platform",
        "termLength"
    )

    private val productPlatformDataAdapter: JsonAdapter<RemoteConfig.ProductPlatformData> =
        moshi.adapter(RemoteConfig.ProductPlatformData::class.java, emptySet(), "platform")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "termLength")

    override fun fromJson(reader: JsonReader): RemoteConfig.RemotePaywallProductTerm? {
        reader.beginObject()
        var platform: RemoteConfig.ProductPlatformData? = null
        var termLength: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while a key that never appears is only
                // reported after the loop as missing.
                0 -> platform = productPlatformDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                1 -> termLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termLength", "termLength", reader)
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the payload do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins because each assignment overwrites the
        // earlier one.
        return RemoteConfig.RemotePaywallProductTerm(
            platform ?: throw Util.missingProperty("platform", "platform", reader),
            termLength ?: throw Util.missingProperty("termLength", "termLength", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfig.RemotePaywallProductTerm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        productPlatformDataAdapter.toJson(writer, value.platform)
        writer.name("termLength")
        intAdapter.toJson(writer, value.termLength)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.RemotePaywallProductTerm)"
}
