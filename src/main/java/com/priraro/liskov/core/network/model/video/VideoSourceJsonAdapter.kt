/*
 * Converts a JSON video source object to VideoSource and back. Only "src" is required; it maps to
 * the url property and must be a non-null string. The five other keys are optional and stay null
 * when they are absent or null. Unknown keys are skipped, and every field is gathered before the
 * object is built.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class VideoSourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoSource>() {
    /**
     * Indexes 0 to 5 follow this order and match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("src", "codecs", "type", "ext_x_version",
            "profiles", "dvr")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "codecs")

    /**
     * javaObjectType requests the boxed java.lang.Boolean type, which can hold null, to match the
     * nullable dvr property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "dvr")

    override fun fromJson(reader: JsonReader): VideoSource {
        var url: String? = null
        var codecs: String? = null
        var type: String? = null
        var extXVersion: String? = null
        var profiles: String? = null
        var dvr: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names both the property and its JSON key, here url and src, because
                // the two differ.
                0 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "src", reader)
                1 -> codecs = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                // ext_x_version is kept as text and is not parsed as a number.
                3 -> extXVersion = nullableStringAdapter.fromJson(reader)
                4 -> profiles = nullableStringAdapter.fromJson(reader)
                5 -> dvr = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing src key throws here, and the other fields pass through as read.
        return VideoSource(
                url = url ?: throw missingProperty("url", "src", reader),
                codecs = codecs,
                type = type,
                extXVersion = extXVersion,
                profiles = profiles,
                dvr = dvr
        )
    }

    /**
     * Keys are written under their JSON names, so url goes out as "src".
     */
    override fun toJson(writer: JsonWriter, value: VideoSource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("src")
        stringAdapter.toJson(writer, value.url)
        writer.name("codecs")
        nullableStringAdapter.toJson(writer, value.codecs)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("ext_x_version")
        nullableStringAdapter.toJson(writer, value.extXVersion)
        writer.name("profiles")
        nullableStringAdapter.toJson(writer, value.profiles)
        writer.name("dvr")
        nullableBooleanAdapter.toJson(writer, value.dvr)
        writer.endObject()
    }

    /**
     * Capacity 33: 21 prefix characters, 11 for the name and one parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("VideoSource")
        append(')')
    }
}
