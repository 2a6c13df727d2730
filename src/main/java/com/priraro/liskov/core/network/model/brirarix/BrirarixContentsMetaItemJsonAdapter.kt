/*
 * Converts between JSON and BrirarixContentsMetaItem, whose two Int totals are both required.
 * fromJson collects each value into a nullable local and builds the object only if both were seen,
 * throwing otherwise. toJson writes both totals through one shared int adapter.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrirarixContentsMetaItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrirarixContentsMetaItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("current_total", "overall_total")

    /**
     * javaPrimitiveType is non-null for Int, so the !! cannot fail. The resulting primitive int
     * adapter is shared by both totals.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "currentTotal"
    )

    override fun fromJson(reader: JsonReader): BrirarixContentsMetaItem {
        reader.beginObject()
        // Nullable locals separate a key never seen (still null) from a parsed value, and the
        // missingProperty checks below rely on this.
        var currentTotal: Int? = null
        var overallTotal: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null ends in an exception and is never stored, because the target
                // properties are non-null Int. A repeated key keeps the last value.
                0 -> currentTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currentTotal",
                    "current_total",
                    reader
                )
                1 -> overallTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "overallTotal",
                    "overall_total",
                    reader
                )
            }
        }
        reader.endObject()

        // Example: {"current_total": 3} leaves overallTotal null, so missingProperty throws,
        // naming overallTotal and overall_total. There is no default to fall back on.
        return BrirarixContentsMetaItem(
            currentTotal =
            currentTotal ?: throw Util.missingProperty("currentTotal", "current_total", reader),
            overallTotal =
            overallTotal ?: throw Util.missingProperty("overallTotal", "overall_total", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BrirarixContentsMetaItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_total")
        intAdapter.toJson(writer, value.currentTotal)
        writer.name("overall_total")
        intAdapter.toJson(writer, value.overallTotal)
        writer.endObject()
    }

    /**
     * 44 = 21 + 22 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BrirarixContentsMetaItem").append(')')
    }
}
