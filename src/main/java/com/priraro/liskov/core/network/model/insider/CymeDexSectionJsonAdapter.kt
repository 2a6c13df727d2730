/*
 * Converts CymeDexSection to and from JSON with Moshi. fromJson scans the object's keys once,
 * keeps each value in a nullable local, and builds the section only after the closing brace, so
 * absent required keys are reported at the end. toJson writes all ten keys in one fixed order. The
 * three delegate adapters are fetched from Moshi once, in the constructor, and both directions
 * reuse them.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class CymeDexSectionJsonAdapter(moshi: Moshi) : JsonAdapter<CymeDexSection>() {
    /**
     * Key table for selectName: each name's position is the index matched in fromJson's when, so
     * reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "slug", "coverUrl", "logo", "description", "cadencePeriod", "cadenceTime", "events")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfEventAdapter = moshi.adapter<List<Event>>(
        Types.newParameterizedType(List::class.java, Event::class.java), emptySet(),
        "events")

    override fun fromJson(reader: JsonReader): CymeDexSection {

        // Every local starts as null, so after the loop a null means the key never appeared; a
        // repeated key overwrites the earlier value, so the last occurrence wins.
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var slug: String? = null
        var coverUrl: String? = null
        var logo: String? = null
        var description: String? = null
        var cadencePeriod: String? = null
        var cadenceTime: String? = null
        var events: List<Event>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key outside the table is consumed along with its value and ignored, so
                    // unrecognised fields do not affect the result.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required key fails here at once, naming both the
                    // Kotlin property and the JSON key; for example "id": null throws before any
                    // later key is read.
                    id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // Optional text fields accept both a JSON null and an absent key, and either
                    // way the value is left null.
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    coverUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    cadencePeriod = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    cadenceTime = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    events = listOfEventAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("events", "events", reader)
                }
            }
        }
        reader.endObject()

        // Required values are checked only now, after the whole object is consumed; for example an
        // object with id and type but no events fails here with a missing-property error.
        return CymeDexSection(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
            name = name,
            slug = slug,
            coverUrl = coverUrl,
            logoUrl = logo,
            description = description,
            cadencePeriod = cadencePeriod,
            cadenceTime = cadenceTime,
            events = events ?: throw JsonExceptions.missingProperty("events", "events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CymeDexSection?) {
        // A null section is rejected rather than written as JSON null; callers that need nulls
        // must use the nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value.id)
            writer.name("type")
            this.stringAdapter.toJson(writer, value.type)
            writer.name("name")
            this.nullableStringAdapter.toJson(writer, value.name)
            writer.name("slug")
            this.nullableStringAdapter.toJson(writer, value.slug)
            writer.name("coverUrl")
            this.nullableStringAdapter.toJson(writer, value.coverUrl)
            writer.name("logo")
            this.nullableStringAdapter.toJson(writer, value.logoUrl)
            writer.name("description")
            this.nullableStringAdapter.toJson(writer, value.description)
            writer.name("cadencePeriod")
            this.nullableStringAdapter.toJson(writer, value.cadencePeriod)
            writer.name("cadenceTime")
            this.nullableStringAdapter.toJson(writer, value.cadenceTime)
            writer.name("events")
            this.listOfEventAdapter.toJson(writer, value.events)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CymeDexSection)"
    }
}
