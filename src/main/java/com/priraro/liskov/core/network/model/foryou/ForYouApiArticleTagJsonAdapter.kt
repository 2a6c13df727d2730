/*
 * Converts between JSON objects and ForYouApiArticleTag, requiring id, name, slug and description
 * all present as non-null strings. Reading matches keys by their position in options, skips
 * unknown keys and builds the tag once the object closes. Writing emits the four keys in the same
 * order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForYouApiArticleTagJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiArticleTag>() {

    /**
     * selectName returns indices 0 to 3 in this order, and the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A null value fails at once through unexpectedNull, naming both the property and the JSON
     * key. A key that never appears fails after endObject through missingProperty. Example:
     * {"id":"a","name":"b","slug":"c"} reads without error until construction, where the absent
     * description throws.
     */
    override fun fromJson(reader: JsonReader): ForYouApiArticleTag {
        var localId: String? = null
        var localName: String? = null
        var localSlug: String? = null
        var localDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> localId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> localName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> localSlug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
                3 -> localDescription = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "description",
                    "description",
                    reader,
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ForYouApiArticleTag(
            id = localId ?: throw missingProperty("id", "id", reader),
            name = localName ?: throw missingProperty("name", "name", reader),
            slug = localSlug ?: throw missingProperty("slug", "slug", reader),
            description = localDescription ?: throw missingProperty(
                "description",
                "description",
                reader,
            ),
        )
    }

    /**
     * Throws on a null tag; wrap the adapter with nullSafe() when nulls must be written.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouApiArticleTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForYouApiArticleTag)"
}
