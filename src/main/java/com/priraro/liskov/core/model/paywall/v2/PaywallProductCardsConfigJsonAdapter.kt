/*
 * Converts PaywallProductCardsConfig to and from JSON with Moshi, and both assignTo and data must
 * be present and non-null. The list adapter passes each element to the adapter Moshi resolves for
 * PaywallProductCardProperty, so errors inside an element come from that adapter. Reading
 * validates after the closing brace, and writing emits both names in a fixed order.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PaywallProductCardsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PaywallProductCardsConfig>() {

    /**
     * selectName maps assignTo to 0 and data to 1; anything else returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assignTo", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assignTo")

    /**
     * Types.newParameterizedType builds the List<PaywallProductCardProperty> type, since a plain
     * class token cannot carry the element type.
     */
    private val listOfPaywallProductCardPropertyAdapter: JsonAdapter<List<PaywallProductCardProperty>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaywallProductCardProperty::class.java
            ),
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): PaywallProductCardsConfig {
        var assignTo: String? = null
        var data: List<PaywallProductCardProperty>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assignTo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assignTo", "assignTo", reader)
                // A null data array throws at once, while an empty array [] is accepted and gives
                // an empty list.
                1 ->
                    data = listOfPaywallProductCardPropertyAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )

                -1 -> {
                    // The unknown key and its value are both consumed, so parsing continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys throw after the object closes; e.g. {"assignTo":"a"} fails and
        // reports data_.
        return PaywallProductCardsConfig(
            assignTo = assignTo ?: throw missingProperty("assignTo", "assignTo", reader),
            data = data ?: throw missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaywallProductCardsConfig?) {
        // Null values are refused here; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assignTo")
        stringAdapter.toJson(writer, value_.assignTo)
        writer.name("data")
        listOfPaywallProductCardPropertyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("PaywallProductCardsConfig").append(')')
        }
}
