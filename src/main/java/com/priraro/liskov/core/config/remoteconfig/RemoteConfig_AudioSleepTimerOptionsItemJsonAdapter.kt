/*
 * Reads and writes RemoteConfig.AudioSleepTimerOptionsItem as a JSON object with keys type, value
 * and text. fromJson stores each known key in a local and clears one bit of mask0 for each key it
 * reads. The final mask then picks either the plain constructor or a reflective one that takes the
 * mask, and the reflective one is cached in constructorRef across calls. toJson writes the three
 * keys in a fixed order through the same two adapters.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class RemoteConfig_AudioSleepTimerOptionsItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.AudioSleepTimerOptionsItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "value",
        "text"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<RemoteConfig.AudioSleepTimerOptionsItem>? = null

    override fun fromJson(reader: JsonReader): RemoteConfig.AudioSleepTimerOptionsItem {
        reader.beginObject()
        var type: String? = null
        var value_: Int? = null
        var text: String? = null
        // All bits start set, and reading type, value and text clears bits 0, 1 and 2, so a bit
        // that is still set marks a missing key.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type",
                        reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    value_ = nullableIntAdapter.fromJson(reader)
                    // An explicit null still clears bit 1, so a null that is present in the JSON
                    // is kept rather than replaced by the default.
                    mask0 = mask0 and -3
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("text", "text",
                        reader)
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -8, which means every key was read. With only type and text present, -1
        // and -2 and -5 gives -6, so bit 1 stays set and the other branch runs.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            RemoteConfig.AudioSleepTimerOptionsItem(
                type = type as String,
                value = value_,
                text = text as String
            )
        } else {
            // The constructor is looked up by reflection only once. Each set mask bit makes
            // Kotlin's defaults constructor use that parameter's declared default in place of the
            // null passed.
            val localConstructor: Constructor<RemoteConfig.AudioSleepTimerOptionsItem> =
                this.constructorRef ?:
                    RemoteConfig.AudioSleepTimerOptionsItem::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                type,
                value_,
                text,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.AudioSleepTimerOptionsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("value")
        nullableIntAdapter.toJson(writer, value_.value)

        writer.name("text")
        stringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }

    /**
     * 61 is the exact length: 21 for the prefix, 39 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.AudioSleepTimerOptionsItem")
        append(')')
    }
}
