/*
 * Converts MenuItem.Topic to and from a JSON object whose single required key "data" holds a
 * TopicMenuItem. That value is handled by the TopicMenuItem adapter fetched from Moshi. Unknown
 * keys are skipped on read.
 */
package com.priraro.liskov.core.model.menu

import com.squareup.moshi.internal.Util as JsonErrors

import com.priraro.liskov.core.model.menu.MenuItem.Topic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MenuItem_TopicJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Topic>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    private val topicMenuItemAdapter: JsonAdapter<TopicMenuItem> =
        moshi.adapter(TopicMenuItem::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): Topic {
        reader.beginObject()
        var data: TopicMenuItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for "data" fails here with unexpectedNull, so it is
                // reported differently from a missing key.
                0 ->
                    data =
                        topicMenuItemAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                            "data_",
                            "data",
                            reader,
                        )
            }
        }
        reader.endObject()
        // If "data" never appeared, data is still null here and missingProperty throws. For
        // example, {"other":1} fails at this point instead of building a Topic.
        return Topic(
            data = data ?: throw JsonErrors.missingProperty(
                "data_",
                "data",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Topic?,
    ) {
        // A null Topic cannot be written directly and has to go through a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("data")
        // Only "data" is written, so unknown keys that were skipped on read are not kept.
        topicMenuItemAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MenuItem.Topic)"
}
