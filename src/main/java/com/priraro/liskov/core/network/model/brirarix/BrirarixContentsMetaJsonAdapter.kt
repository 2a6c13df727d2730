/*
 * Converts between JSON and BrirarixContentsMeta by handing its item and page objects to adapters
 * obtained from moshi for BrirarixContentsMetaItem and BrirarixContentsPage. Both properties are
 * nullable and have no defaults. An absent key therefore just leaves null, and no mask or
 * reflective constructor is needed. Keys outside options are skipped.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BrirarixContentsMetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrirarixContentsMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "page")

    /**
     * The nested adapters are fetched from moshi once, at construction. How they treat a JSON null
     * decides what item and page hold.
     */
    private val nullableBrirarixContentsMetaItemAdapter = moshi.adapter<BrirarixContentsMetaItem?>(
        BrirarixContentsMetaItem::class.java,
        emptySet<Annotation>(),
        "item"
    )

    private val nullableBrirarixContentsPageAdapter = moshi.adapter<BrirarixContentsPage?>(
        BrirarixContentsPage::class.java,
        emptySet<Annotation>(),
        "page"
    )

    override fun fromJson(reader: JsonReader): BrirarixContentsMeta {
        reader.beginObject()
        var item: BrirarixContentsMetaItem? = null
        var page: BrirarixContentsPage? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated item or page key overwrites the earlier parsed value.
                0 -> item = nullableBrirarixContentsMetaItemAdapter.fromJson(reader)
                1 -> page = nullableBrirarixContentsPageAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return BrirarixContentsMeta(item = item, page = page)
    }

    override fun toJson(writer: JsonWriter, value: BrirarixContentsMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written even when the property is null, so null handling is left to the
        // nested adapters and the writer.
        writer.name("item")
        nullableBrirarixContentsMetaItemAdapter.toJson(writer, value.item)
        writer.name("page")
        nullableBrirarixContentsPageAdapter.toJson(writer, value.page)
        writer.endObject()
    }

    /**
     * 40 = 21 + 18 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BrirarixContentsMeta").append(')')
    }
}
