/*
 * Reads and writes RemoteConfig.ColorSet, a JSON object with two required string keys, dark and
 * light. Both keys share one string adapter, and the values are passed through as read, with no
 * check of their content.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class RemoteConfig_ColorSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.ColorSet>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "dark",
        "light"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dark")

    override fun fromJson(reader: JsonReader): RemoteConfig.ColorSet {
        reader.beginObject()
        var dark: String? = null
        var light: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null that is present fails at once with unexpectedNull, and a repeated key
                // overwrites the earlier string.
                0 -> dark = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("dark", "dark",
                    reader)
                1 -> light = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("light", "light",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after the whole object is consumed, with dark checked
        // before light, so an empty object names dark in its error.
        return RemoteConfig.ColorSet(
            dark = dark ?: throw JsonExceptions.missingProperty("dark", "dark", reader),
            light = light ?: throw JsonExceptions.missingProperty("light", "light", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.ColorSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson writes dark then light, and both keys are always emitted, so the output reads
        // back through fromJson.
        writer.beginObject()
        writer.name("dark")
        stringAdapter.toJson(writer, value_.dark)

        writer.name("light")
        stringAdapter.toJson(writer, value_.light)

        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for the prefix, 21 for RemoteConfig.ColorSet and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.ColorSet")
        append(')')
    }
}
