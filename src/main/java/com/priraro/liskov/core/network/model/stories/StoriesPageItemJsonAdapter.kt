/*
 * Reads and writes StoriesPageItem as a JSON object holding two required integers. One
 * primitive-int adapter serves both fields. fromJson collects each value into a nullable local and
 * skips unknown keys. After endObject it turns any local that is still null into a missing-key
 * error before building the value. toJson writes both keys in a fixed order and rejects a null
 * item.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty as missing
import com.squareup.moshi.internal.Util.unexpectedNull as nonNull

class StoriesPageItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoriesPageItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("current_total", "overall_total")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "currentTotal")

    /**
     * 37 is 21 for the prefix, 15 for StoriesPageItem and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("StoriesPageItem").append(')') }

    override fun fromJson(reader: JsonReader): StoriesPageItem {
        // Nullable locals let the code tell an absent key apart from a real value of 0 once the
        // loop ends.
        var currentTotal: Int? = null
        var overallTotal: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentTotal = intAdapter.fromJson(reader) ?: throw nonNull("currentTotal", "current_total", reader)
                1 -> overallTotal = intAdapter.fromJson(reader) ?: throw nonNull("overallTotal", "overall_total", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"current_total": 5}, the loop sets only currentTotal, so this check passes
        // and the next line throws for overall_total.
        currentTotal ?: throw missing("currentTotal", "current_total", reader)
        overallTotal ?: throw missing("overallTotal", "overall_total", reader)

        return StoriesPageItem(
            currentTotal = currentTotal,
            overallTotal = overallTotal
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StoriesPageItem?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("current_total")
        intAdapter.toJson(writer, value.currentTotal)
        writer.name("overall_total")
        intAdapter.toJson(writer, value.overallTotal)
        writer.endObject()
    }
}
