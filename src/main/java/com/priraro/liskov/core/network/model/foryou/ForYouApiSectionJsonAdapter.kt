/*
 * Reads and writes ForYouApiSection, requiring id to be present and non-null while the other three
 * string fields accept absence or null. Two String adapters from Moshi are used: a non-null one
 * for id, and a nullable one shared by tegId, name and url. Reading fills locals and then builds
 * the object with named arguments, so no reflection or default mask is involved.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ForYouApiSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiSection>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "teg_id", "name", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "tegId")

    override fun fromJson(reader: JsonReader): ForYouApiSection {
        var id: String? = null
        var tegId: String? = null
        var name: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id fails at once, naming both the property and the
                // JSON key, before the rest of the object is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> tegId = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // If the id key never appeared, id is still null, and this is reported as a missing
        // property only after the whole object has been consumed.
        return ForYouApiSection(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            tegId = tegId,
            name = name,
            url = url,
        )
    }

    /**
     * Writes all four keys in a fixed order; id is always a non-null string, while the nullable
     * fields go through the shared adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouApiSection?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("teg_id")
        nullableStringAdapter.toJson(writer, value_.tegId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the length of the fixed text.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ForYouApiSection)") }
}
