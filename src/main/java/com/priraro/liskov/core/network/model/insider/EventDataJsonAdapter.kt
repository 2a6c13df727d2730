/*
 * Reads and writes a JSON object whose single key "data" holds an Event. The nested object is
 * handed to the Event adapter that Moshi returns, and the key must be present and non-null.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class EventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val eventAdapter: JsonAdapter<Event> = moshi.adapter(Event::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): EventData {
        var data: Event? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "data": null throws here, while the object is still being read. A
                // missing key is only detected after endObject below.
                0 -> data = eventAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )

                else -> {
                    // When no name matches, selectName leaves it unread, so it must be skipped
                    // before its value. For example, {"extra":1} is passed over this way.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventData(
            data = data ?: throw JsonExceptions.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        eventAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventData)"
}
