/*
 * Reads and writes RemoteConfig.AudioSleepTimerOptions, a JSON object whose one required key,
 * options, holds a list of items. The list adapter is requested from moshi with the List type
 * built by Types.newParameterizedType, so each element goes through the adapter moshi
 * supplies for AudioSleepTimerOptionsItem.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class RemoteConfig_AudioSleepTimerOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig.AudioSleepTimerOptions>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "options"
    )

    private val listOfAudioSleepTimerOptionsItemAdapter: JsonAdapter<List<RemoteConfig.AudioSleepTimerOptionsItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RemoteConfig.AudioSleepTimerOptionsItem::class.java), emptySet(), "options")

    override fun fromJson(reader: JsonReader): RemoteConfig.AudioSleepTimerOptions {
        reader.beginObject()
        // The local is named options_ because options is already the key table, and it stays null
        // until the key is read.
        var options_: List<RemoteConfig.AudioSleepTimerOptionsItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here at once, and a later duplicate key replaces an
                    // earlier list.
                    options_ = listOfAudioSleepTimerOptionsItemAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("options_", "options",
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
        // Absence is checked only after endObject, so an object without options fails with a
        // missing-property error rather than an unexpected-null one.
        return RemoteConfig.AudioSleepTimerOptions(
            options = options_ ?: throw JsonExceptions.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.AudioSleepTimerOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        listOfAudioSleepTimerOptionsItemAdapter.toJson(writer, value_.options)

        writer.endObject()
    }

    /**
     * 57 is the exact length: 21 for the prefix, 35 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("RemoteConfig.AudioSleepTimerOptions")
        append(')')
    }
}
