/*
 * Converts between JSON and VideoApiErrorBody with Moshi, including the endpoint default. fromJson
 * reads code, message and endpoint into locals and records in mask0 whether endpoint appeared. If
 * it did, the primary constructor is called directly. Otherwise a constructor taking the mask is
 * found by reflection, cached in constructorRef and used, so Kotlin applies the declared default.
 * toJson always writes all three keys, nulls included.
 */
package com.priraro.liskov.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class VideoApiErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VideoApiErrorBody>() {
    @Volatile
    private var constructorRef: Constructor<VideoApiErrorBody>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "endpoint")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * Same String type as stringAdapter but accepting null, so message and endpoint may be JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    override fun fromJson(reader: JsonReader): VideoApiErrorBody {
        var code: String? = null
        var message: String? = null
        var endpoint: String? = null
        // Starts as -1, with every bit set, meaning every defaulted parameter still needs its
        // default; bit 2 belongs to endpoint, the third parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("code", "code", reader)
                // An absent message stays null, since the property has no default to fall back on.
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> {
                    endpoint = nullableStringAdapter.fromJson(reader)
                    // Mark the defaulted endpoint parameter as given
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with endpoint present, even as null, mask0 is -1 with bit 2 cleared, which
        // equals (1 shl 2).inv(), so the plain constructor runs; with endpoint absent, mask0 stays
        // -1 and this branch is skipped.
        if (mask0 == (1 shl 2).inv()) {
            return VideoApiErrorBody(
                code = code ?: throw JsonExceptions.missingProperty("code", "code", reader),
                message = message,
                endpoint = endpoint
            )
        }
        // Not every defaulted parameter was given: use the synthetic defaults constructor
        val localConstructor: Constructor<VideoApiErrorBody> = this.constructorRef
            ?: VideoApiErrorBody::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Mask -1 has bit 2 set, so Kotlin discards the passed endpoint and uses its default; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            code ?: throw JsonExceptions.missingProperty("code", "code", reader),
            message,
            endpoint,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VideoApiErrorBody?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("endpoint")
        nullableStringAdapter.toJson(writer, value.endpoint)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the result: 21 for GeneratedJsonAdapter(, 17 for VideoApiErrorBody
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VideoApiErrorBody").append(')')
    }
}
