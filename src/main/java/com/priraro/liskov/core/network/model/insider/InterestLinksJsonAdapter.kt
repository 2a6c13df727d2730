/*
 * Reads and writes InterestLinks as a JSON object with the required string keys self and origin.
 * It scans keys into nullable locals and checks for absent keys only after the object closes.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class InterestLinksJsonAdapter(moshi: Moshi) : JsonAdapter<InterestLinks>() {
    /**
     * Index 0 is self and index 1 is origin, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "origin")


    /**
     * One String adapter serves both keys.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "self")


    override fun fromJson(reader: JsonReader): InterestLinks {
        var self: String? = null
        var origin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra keys in the
                    // links object are ignored.
                    reader.skipValue()
                }
                0 -> {
                    self = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("self", "self", reader)
                }
                1 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("origin", "origin", reader)
                }
            }
        }
        reader.endObject()
        // A key given as null fails earlier, inside the loop; a key never given fails here, so for
        // example {"self":"s"} reports a missing origin.
        return InterestLinks(
            self = self ?: throw JsonExceptions.missingProperty("self", "self", reader),
            origin = origin ?: throw JsonExceptions.missingProperty("origin", "origin", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestLinks?) {
        // Null input throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("self")
            this.stringAdapter.toJson(writer, value.self)
            writer.name("origin")
            this.stringAdapter.toJson(writer, value.origin)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InterestLinks)"
    }
}
