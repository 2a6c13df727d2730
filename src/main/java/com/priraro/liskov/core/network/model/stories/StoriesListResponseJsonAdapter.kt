/*
 * Reads and writes StoriesListResponse as a JSON object with required data and meta keys. The list
 * adapter is built from a parameterized List of StoriesListItem, so Moshi resolves each element
 * through its adapter for StoriesListItem, and meta goes through its adapter for Meta. fromJson
 * works like the item adapter: it skips unknown keys, fails at once on null values, and fails on
 * absent keys after the object closes.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty as missing
import com.squareup.moshi.internal.Util.unexpectedNull as nonNull
import com.squareup.moshi.Types as TypeUtils

class StoriesListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoriesListResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "meta")

    /**
     * Passing the element type lets Moshi pick the adapter for each StoriesListItem rather than
     * treating entries as untyped values.
     */
    private val listOfStoriesListItemAdapter: JsonAdapter<List<StoriesListItem>> =
        moshi.adapter(
            TypeUtils.newParameterizedType(List::class.java, StoriesListItem::class.java),
            emptySet(),
            "data",
        )

    private val metaAdapter: JsonAdapter<Meta> =
        moshi.adapter(Meta::class.java, emptySet(), "meta")

    /**
     * 41 is 21 prefix characters, 19 for StoriesListResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("StoriesListResponse").append(')') }

    override fun fromJson(reader: JsonReader): StoriesListResponse {
        var data: List<StoriesListItem>? = null
        var meta: Meta? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listOfStoriesListItemAdapter.fromJson(reader) ?: throw nonNull("data_", "data", reader)
                1 -> meta = metaAdapter.fromJson(reader) ?: throw nonNull("meta", "meta", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty data array passes this check; only an absent key fails.
        data ?: throw missing("data_", "data", reader)
        meta ?: throw missing("meta", "meta", reader)

        return StoriesListResponse(
            data = data,
            meta = meta
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StoriesListResponse?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfStoriesListItemAdapter.toJson(writer, value.data)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
