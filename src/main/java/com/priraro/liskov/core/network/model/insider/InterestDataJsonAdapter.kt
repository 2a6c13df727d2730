/*
 * Maps InterestData to and from a JSON object with the keys is_interested, contact_id and
 * event_id, all of which are required. fromJson collects the values in nullable locals while it
 * scans keys and builds the object after the closing brace. toJson writes the three keys in a
 * fixed order.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class InterestDataJsonAdapter(moshi: Moshi) : JsonAdapter<InterestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_interested", "contact_id", "event_id")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isInterested")

    /**
     * Shared by contact_id and event_id; a JSON null for either of them throws unexpectedNull
     * naming that field.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contactId")

    override fun fromJson(reader: JsonReader): InterestData {
        // Boolean? rather than Boolean, so a missing key can be told apart from false; for example
        // {"contact_id":"c","event_id":"e"} leaves this null and fails as missing is_interested.
        var isInterested: Boolean? = null
        var contactId: String? = null
        var eventId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isInterested = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isInterested", "is_interested", reader)
                }
                1 -> {
                    contactId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contactId", "contact_id", reader)
                }
                2 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("eventId", "event_id", reader)
                }
            }
        }
        reader.endObject()
        // All three keys must have appeared; if several are absent, the first one in the order
        // checked here is the one reported.
        return InterestData(
            isInterested = isInterested ?: throw JsonExceptions.missingProperty("isInterested", "is_interested", reader),
            contactId = contactId ?: throw JsonExceptions.missingProperty("contactId", "contact_id", reader),
            eventId = eventId ?: throw JsonExceptions.missingProperty("eventId", "event_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InterestData?) {
        if (value == null) {
            // Null values are refused; wrap this adapter with nullSafe() to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("is_interested")
            this.booleanAdapter.toJson(writer, value.isInterested)
            writer.name("contact_id")
            this.stringAdapter.toJson(writer, value.contactId)
            writer.name("event_id")
            this.stringAdapter.toJson(writer, value.eventId)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InterestData)"
    }
}
