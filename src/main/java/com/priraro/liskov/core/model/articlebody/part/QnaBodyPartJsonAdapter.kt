/*
 * Converts QnaBodyPart to and from a JSON object with Moshi's streaming reader and writer. Reading
 * matches each key against a fixed option list, stores values in local variables and builds the
 * part only after the closing brace, so keys may come in any order. Writing emits the three keys
 * in one fixed order.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QnaBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<QnaBodyPart>() {

    /**
     * Option indexes 0, 1 and 2 follow this order, and the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "sessionId", "sessionUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Both session fields use this adapter, so a JSON null there becomes a Kotlin null instead of
     * an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun fromJson(reader: JsonReader): QnaBodyPart {
        reader.beginObject()
        var type: String? = null
        var sessionId: String? = null
        var sessionUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for type fails here, while a missing type key fails only
                // at construction.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> sessionId = nullableStringAdapter.fromJson(reader)
                2 -> sessionUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If a key appears twice, the later value overwrites the earlier one; sessionId and
        // sessionUrl stay null when absent.
        return QnaBodyPart(type = type ?: throw Util.missingProperty("type", "type", reader), sessionId = sessionId, sessionUrl = sessionUrl)
    }

    override fun toJson(writer: JsonWriter, value_: QnaBodyPart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("sessionUrl")
        nullableStringAdapter.toJson(writer, value_.sessionUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(QnaBodyPart)") }
}
