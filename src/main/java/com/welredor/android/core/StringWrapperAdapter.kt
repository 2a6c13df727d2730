/*
 * Moshi adapter pair for values qualified with WrapToString. Reading first peeks at a copy of the
 * input to decide between list and map without consuming it, then reads the value for real and
 * turns it into JSON text. Writing puts that text directly into the output as raw JSON instead of
 * a quoted string.
 */
package com.welredor.android.core

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.nio.charset.Charset

class StringWrapperAdapter {
    // Reads a JSON array or object and keeps it as its raw JSON string.
    @FromJson
    @WrapToString
    fun fromJson(jsonReader: JsonReader, listAdapter: JsonAdapter<List<*>>, mapAdapter: JsonAdapter<Map<*, *>>): Any =
        when (jsonReader.peekJson().readJsonValue()) {
            is List<*> -> listAdapter.toJson(listAdapter.fromJsonValue(jsonReader.readJsonValue()))
            else -> mapAdapter.toJson(mapAdapter.fromJsonValue(jsonReader.readJsonValue()))
        }!!

    // Writes the stored raw JSON string back verbatim as the value.
    @ToJson
    fun toJson(
        writer: JsonWriter,
        @WrapToString value: Any,
    ) {
        // The value sink takes the stored text unescaped, and closing the sink ends the value so
        // the writer can move on to the next one.
        val sink = writer.valueSink()
        sink.writeString(value as String, Charset.defaultCharset())
        sink.flush()
        sink.close()
    }
}
