/*
 * Converts GetStoriesResponseMeta to and from a JSON object with item and page keys. fromJson
 * enforces a non-null item in two places: a present but null value fails while reading, and a
 * missing key fails after the object closes. page may be absent or null.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class GetStoriesResponseMetaJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetStoriesResponseMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "page")

    private val storiesPageItemAdapter: JsonAdapter<StoriesPageItem> = moshi.adapter(
        StoriesPageItem::class.java, emptySet(), "item")

    private val nullableStoriesPageAdapter: JsonAdapter<StoriesPage?> =
        moshi.adapter(StoriesPage::class.java, emptySet(), "page")

    public override fun fromJson(reader: JsonReader): GetStoriesResponseMeta {
        // Held as nullable so that an unseen key can be detected at the end, even though the
        // property itself is non-null.
        var item: StoriesPageItem? = null
        var page: StoriesPage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    item = storiesPageItemAdapter.fromJson(reader)
                    if (item == null) {
                        // Raised as soon as the null value is read, before any later keys are
                        // examined.
                        throw JsonExceptions.unexpectedNull("item", "item", reader)
                    }
                }
                1 -> page = nullableStoriesPageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For input {"page":null}, item is still null here, so missingProperty is thrown. An
        // object with only item gives page = null.
        return GetStoriesResponseMeta(
                item = item ?: throw JsonExceptions.missingProperty("item", "item", reader),
                page = page,
            )
    }

    public override fun toJson(writer: JsonWriter, value: GetStoriesResponseMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written in the same order, with page passed to its adapter even
        // when null.
        writer.beginObject()
        writer.name("item")
        storiesPageItemAdapter.toJson(writer, value.item)
        writer.name("page")
        nullableStoriesPageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    /**
     * 44 is 21 prefix characters, 22 for GetStoriesResponseMeta and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GetStoriesResponseMeta").append(')') }
}
