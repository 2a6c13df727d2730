/*
 * Converts Meta to and from a one-key JSON object, delegating the item value to the
 * StoriesPageItem adapter from Moshi. Because item is nullable, a missing key and an explicit null
 * both produce Meta(item = null), and unknown keys are skipped.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item")

    private val nullableStoriesPageItemAdapter: JsonAdapter<StoriesPageItem?> =
        moshi.adapter(StoriesPageItem::class.java, emptySet(), "item")

    public override fun fromJson(reader: JsonReader): Meta {
        var item: StoriesPageItem? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated item key overwrites the earlier value.
                0 -> item = nullableStoriesPageItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Meta(item = item)
    }

    public override fun toJson(writer: JsonWriter, value: Meta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The item name is always written, and the nested adapter then receives the value, null
        // included.
        writer.beginObject()
        writer.name("item")
        nullableStoriesPageItemAdapter.toJson(writer, value.item)
        writer.endObject()
    }

    /**
     * 26 is 21 prefix characters, 4 for Meta and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Meta").append(')') }
}
