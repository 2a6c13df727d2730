/*
 * Reads and writes RemoteConfig.ConvivaApiConfig, mapping the JSON keys url and customer_key to
 * the properties url and customerKey. Both are required strings read through one shared adapter. A
 * key that is absent or null ends parsing with an exception.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class RemoteConfig_ConvivaApiConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.ConvivaApiConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "customer_key"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): RemoteConfig.ConvivaApiConfig {
        reader.beginObject()
        var url: String? = null
        var customerKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url",
                    reader)
                // The error names both the Kotlin property and the JSON key, since the two differ
                // here.
                1 -> customerKey = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("customerKey",
                    "customer_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after endObject in declaration order, so with both keys absent the error
        // is about url.
        return RemoteConfig.ConvivaApiConfig(
            url = url ?: throw JsonExceptions.missingProperty("url", "url", reader),
            customerKey = customerKey ?: throw JsonExceptions.missingProperty("customerKey", "customer_key",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.ConvivaApiConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        // The key written here must stay customer_key to match the options table that fromJson
        // reads with.
        writer.name("customer_key")
        stringAdapter.toJson(writer, value_.customerKey)

        writer.endObject()
    }

    /**
     * 51 is the exact length: 21 for the prefix, 29 for RemoteConfig.ConvivaApiConfig and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.ConvivaApiConfig")
        append(')')
    }
}
