/*
 * Converts StoriesListItem to and from a JSON object keyed id, name, is_default and created_at.
 * fromJson fills one nullable local per key, then checks after the object closes that each
 * required key appeared. toJson writes all four keys in a fixed order. Only name may be absent or
 * null.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty as missing
import com.squareup.moshi.internal.Util.unexpectedNull as nonNull

class StoriesListItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoriesListItem>() {
    /**
     * Positions here are the case numbers in fromJson, so reordering the names sends values into
     * the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "is_default", "created_at")

    /**
     * Serves both id and created_at.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),"isDefault")

    /**
     * 37 is the exact length: 21 for the prefix, 15 for StoriesListItem and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("StoriesListItem").append(')') }

    override fun fromJson(reader: JsonReader): StoriesListItem {
        var id: String? = null
        var name: String? = null
        var isDefault: Boolean? = null
        var createdAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here at once, while an absent key fails only after
                // endObject. A repeated key keeps its last value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw nonNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> isDefault = booleanAdapter.fromJson(reader) ?: throw nonNull("isDefault", "is_default", reader)
                3 -> createdAt = stringAdapter.fromJson(reader) ?: throw nonNull("createdAt", "created_at", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in this order, so if several keys are absent the error names id.
        id ?: throw missing("id", "id", reader)
        isDefault ?: throw missing("isDefault", "is_default", reader)
        createdAt ?: throw missing("createdAt", "created_at", reader)

        return StoriesListItem(
            id = id,
            name = name,
            isDefault = isDefault,
            createdAt = createdAt
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StoriesListItem?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
