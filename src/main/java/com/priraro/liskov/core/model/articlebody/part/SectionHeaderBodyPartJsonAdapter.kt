/*
 * Converts SectionHeaderBodyPart to and from a JSON object with Moshi's streaming API. It reads
 * keys in any order into locals and builds the part once the object closes. Both fields share one
 * non-null string adapter, so a null or absent value for either field is an error.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SectionHeaderBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<SectionHeaderBodyPart>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): SectionHeaderBodyPart {
        reader.beginObject()
        var type: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // A JSON null for text throws at once, and a repeated text key keeps only the last
                // value.
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }
        reader.endObject()
        // Missing keys are found only here, after endObject, with a missing-property error that
        // names the field.
        return SectionHeaderBodyPart(type = type ?: throw Util.missingProperty("type", "type", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SectionHeaderBodyPart?) {
        // Null cannot be written directly; as the message says, callers must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(SectionHeaderBodyPart)") }
}
