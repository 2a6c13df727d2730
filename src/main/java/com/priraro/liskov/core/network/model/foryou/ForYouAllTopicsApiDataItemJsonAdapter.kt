/*
 * Parses and writes the all-topics data item JSON as ForYouAllTopicsApiDataItem, where only id is
 * required and name, slug and tags may be absent or null. fromJson stores each known key as it
 * appears and skips the others. toJson writes all four keys in a fixed order. The tags list is
 * delegated to a Moshi adapter for a list of ForYouApiTag.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as TypeUtils

class ForYouAllTopicsApiDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouAllTopicsApiDataItem?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "tags")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Built once per adapter from a list type parameterized with ForYouApiTag, so each tag is
     * decoded by the adapter Moshi provides for ForYouApiTag.
     */
    private val nullableListOfForYouApiTagAdapter: JsonAdapter<List<ForYouApiTag>?> = moshi.adapter(TypeUtils.newParameterizedType(MutableList::class.java, ForYouApiTag::class.java), emptySet(), "tags")
    override fun fromJson(reader: JsonReader): ForYouAllTopicsApiDataItem {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var slug: String? = null
        var tags: List<ForYouApiTag>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // id is the only key whose null value or absence throws.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> slug = nullableStringAdapter.fromJson(reader)
                3 -> tags = nullableListOfForYouApiTagAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"id":"x"} this yields an item with name, slug and tags all null. A JSON null tags
        // value gives the same null as a missing one, not an empty list.
        return ForYouAllTopicsApiDataItem(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            name = name,
            slug = slug,
            tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value: ForYouAllTopicsApiDataItem?) {
        // Null input is refused even though the adapter's type allows it, so wrap the adapter with
        // nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("tags")
        nullableListOfForYouApiTagAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("ForYouAllTopicsApiDataItem")
            append(')')
        }
    }
}
