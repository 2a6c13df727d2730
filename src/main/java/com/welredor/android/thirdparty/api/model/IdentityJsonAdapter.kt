/*
 * Reads and writes Identity as a JSON object with the string fields tag and id, always written in
 * that order. Both fields share a single String adapter. Reading collects them into nullable
 * locals while skipping unknown names, then builds the Identity only after the object closes.
 */
package com.welredor.android.thirdparty.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class IdentityJsonAdapter(moshi: Moshi) : JsonAdapter<Identity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "id")

    /**
     * The same adapter also reads and writes id, although the lookup names the property tag.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

    override fun fromJson(reader: JsonReader): Identity {
        var tag: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tag", "tag", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // tag is checked first, so an object missing both fields reports tag. For example,
        // {"tag":"t"} fails on id, while {"tag":"t","id":"1","x":2} gives Identity(t, 1).
        return Identity(
            tag = tag ?: throw missingProperty("tag", "tag", reader),
            id = id ?: throw missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Identity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 30 = 21-char prefix + 8-char class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Identity").append(')')
    }
}
