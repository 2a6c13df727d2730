/*
 * Converts RemoteConfig.AdSize to and from a JSON object with required integer keys width and
 * height, using one Int adapter from the supplied Moshi for both. Reading skips unknown keys and
 * throws on a null or missing dimension, and writing emits width and then height.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RemoteConfig_AdSizeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.AdSize>() {
    /**
     * selectName yields 0 for width, 1 for height and -1 otherwise; the branch numbers below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): RemoteConfig.AdSize {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null width fails here, and a later duplicate width key
                    // overwrites an earlier one.
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw unexpectedNull("width", "width", reader)
                    }
                }

                1 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw unexpectedNull("height", "height", reader)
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
        // For {"width":300}, this throws missingProperty for height after the object has been
        // consumed.
        return RemoteConfig.AdSize(
            width = width ?: throw missingProperty("width", "width", reader),
            height = height ?: throw missingProperty("height", "height", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteConfig.AdSize?) {
        if (value == null) {
            // Null input is refused; callers wrap this adapter with nullSafe() to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.AdSize").append(')')
    }
}
