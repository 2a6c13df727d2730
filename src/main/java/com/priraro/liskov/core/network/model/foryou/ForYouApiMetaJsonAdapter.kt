/*
 * Converts the meta object into ForYouApiMeta, passing the nested item and page objects to
 * adapters looked up from Moshi at construction. item is required and is rejected when null or
 * missing, while page may be null or missing. toJson writes both keys in order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class ForYouApiMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiMeta>() {
    /**
     * The branch numbers in fromJson follow this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "page")

    private val forYouApiMetaItemAdapter: JsonAdapter<ForYouApiMetaItem> =
        moshi.adapter(ForYouApiMetaItem::class.java, emptySet(), "item")

    private val nullableForYouApiMetaPageAdapter: JsonAdapter<ForYouApiMetaPage?> =
        moshi.adapter(ForYouApiMetaPage::class.java, emptySet(), "page")

    override fun fromJson(reader: JsonReader): ForYouApiMeta? {
        var item: ForYouApiMetaItem? = null
        var page: ForYouApiMetaPage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The adapter Moshi supplies for ForYouApiMetaItem reads the whole nested
                    // object, and any of its errors propagate from this call.
                    item = forYouApiMetaItemAdapter.fromJson(reader)
                    if (item == null) {
                        throw JsonExceptions.unexpectedNull(
                            "item",
                            "item",
                            reader,
                        )
                    }
                }
                // page stays null both when the key is missing and when its value is JSON null.
                1 -> page = nullableForYouApiMetaPageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only item is checked here. A response without item, such as {"page":{}}, throws
        // missingProperty.
        return ForYouApiMeta(
            item = item ?: throw JsonExceptions.missingProperty(
                "item",
                "item",
                reader,
            ),
            page = page,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForYouApiMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        // value_.item is non-null by type, so the non-nullable adapter is used, while page goes
        // through the nullable one.
        forYouApiMetaItemAdapter.toJson(writer, value_.item)
        writer.name("page")
        nullableForYouApiMetaPageAdapter.toJson(writer, value_.page)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForYouApiMeta)"
}
