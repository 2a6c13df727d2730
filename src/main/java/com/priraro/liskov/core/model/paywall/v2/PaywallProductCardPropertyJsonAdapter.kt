/*
 * Reads and writes PaywallProductCardProperty JSON objects through Moshi, with property required
 * and text optional. fromJson collects keys in any order and checks for missing ones only after
 * the object ends. toJson writes both names in a fixed order.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PaywallProductCardPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<PaywallProductCardProperty>() {

    /**
     * selectName returns 0 for property and 1 for text; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("property", "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "property")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): PaywallProductCardProperty {
        var property: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null property throws immediately; the error labels the field property_
                // with the JSON name property.
                0 -> property = stringAdapter.fromJson(reader) ?: throw unexpectedNull("property_", "property", reader)
                // text may be absent or null, and either way the field stays null.
                1 ->
                    text = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing property key throws here: {"text":"x"} fails, while {"property":"p"} gives
        // text = null.
        return PaywallProductCardProperty(
            property = property ?: throw missingProperty("property_", "property", reader),
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaywallProductCardProperty?) {
        // A top-level null is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property")
        stringAdapter.toJson(writer, value_.property)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("PaywallProductCardProperty").append(')')
        }
}
