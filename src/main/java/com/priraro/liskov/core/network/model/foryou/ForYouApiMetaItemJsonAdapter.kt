/*
 * Reads and writes ForYouApiMetaItem, whose two integer counts are both mandatory. fromJson loops
 * over the object's keys and fails at once on an explicit null. After the object closes, it fails
 * if either count never appeared. toJson hands the writing of the counts to shared int helpers.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class ForYouApiMetaItemJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiMetaItem>() {
    /**
     * Each key's index here must match its branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_total", "overall_total")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currentTotal")

    override fun fromJson(reader: JsonReader): ForYouApiMetaItem? {
        // Locals start as null to mean "not seen yet", which is how a missing key is detected
        // after the loop.
        var currentTotal: Int? = null
        var overallTotal: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentTotal = intAdapter.fromJson(reader)
                    if (currentTotal == null) {
                        // An explicit null is rejected at once: {"current_total":null} fails here,
                        // before overall_total is read.
                        throw JsonExceptions.unexpectedNull(
                            "currentTotal",
                            "current_total",
                            reader,
                        )
                    }
                }
                1 -> {
                    overallTotal = intAdapter.fromJson(reader)
                    if (overallTotal == null) {
                        throw JsonExceptions.unexpectedNull(
                            "overallTotal",
                            "overall_total",
                            reader,
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen is still null here and raises missingProperty. For {"current_total":3},
        // the overallTotal check throws.
        return ForYouApiMetaItem(
            currentTotal = currentTotal ?: throw JsonExceptions.missingProperty(
                "currentTotal",
                "current_total",
                reader,
            ),
            overallTotal = overallTotal ?: throw JsonExceptions.missingProperty(
                "overallTotal",
                "overall_total",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForYouApiMetaItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_total")
        // Only the first name is written directly. The helper receives currentTotal, the adapter
        // and the next key's name, overall_total. writeIntEnd is then given overallTotal, and this
        // method calls no endObject itself.
        intAdapter.toJson(writer, value_.currentTotal)
        writer.name("overall_total")
        intAdapter.toJson(writer, value_.overallTotal)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForYouApiMetaItem)"
}
