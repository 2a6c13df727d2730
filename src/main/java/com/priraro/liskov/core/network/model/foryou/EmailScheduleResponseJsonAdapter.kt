/*
 * Converts the email schedule JSON object to and from EmailScheduleResponse, and requires all six
 * keys. fromJson stores each recognized key in a local variable as it appears and builds the
 * response only after the object closes, so key order in the input does not matter. toJson writes
 * all six keys back in one fixed order. The options table and the two Moshi adapters are built
 * once in the constructor and shared by both directions.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class EmailScheduleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmailScheduleResponse?>() {
    /**
     * The position of each name here is the index selectName returns, so the 0 to 5 branches in
     * fromJson depend on this order. For example, "hour" is index 2 and lands in the hour branch,
     * and inserting a name would shift every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("frequency", "day", "hour", "timezone", "created_at", "updated_at")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "frequency")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "day")
    override fun fromJson(reader: JsonReader): EmailScheduleResponse {
        reader.beginObject()
        var frequency: String? = null
        var day: Int? = null
        var hour: Int? = null
        var timezone: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        while (reader.hasNext()) {
            // A key not in the table returns -1, and its name and value are both skipped, so
            // {"extra":1,"day":3} sets only day. A repeated key is read again and its last value
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If the adapter yields null for a required key, parsing fails here at once rather
                // than later as a missing property.
                0 -> frequency = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("frequency", "frequency", reader)
                1 -> day = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("day", "day", reader)
                2 -> hour = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("hour", "hour", reader)
                3 -> timezone = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("timezone", "timezone", reader)
                4 -> createdAt = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("createdAt", "created_at", reader)
                5 -> updatedAt = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("updatedAt", "updated_at", reader)
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared. The first absent one, checked in
        // order from frequency to updatedAt, decides which property the error names.
        return EmailScheduleResponse(
            frequency = frequency ?: throw JsonExceptions.missingProperty("frequency", "frequency", reader),
            day = day ?: throw JsonExceptions.missingProperty("day", "day", reader),
            hour = hour ?: throw JsonExceptions.missingProperty("hour", "hour", reader),
            timezone = timezone ?: throw JsonExceptions.missingProperty("timezone", "timezone", reader),
            createdAt = createdAt ?: throw JsonExceptions.missingProperty("createdAt", "created_at", reader),
            updatedAt = updatedAt ?: throw JsonExceptions.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailScheduleResponse?) {
        // The adapter's type is nullable, but null is rejected here, so callers writing a value
        // that may be null need the nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frequency")
        stringAdapter.toJson(writer, value.frequency)
        writer.name("day")
        intAdapter.toJson(writer, value.day)
        writer.name("hour")
        intAdapter.toJson(writer, value.hour)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("EmailScheduleResponse")
            append(')')
        }
    }
}
