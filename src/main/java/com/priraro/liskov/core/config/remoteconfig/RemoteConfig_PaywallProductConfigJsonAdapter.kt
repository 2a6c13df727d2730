/*
 * Reads and writes a PaywallProductConfig as a JSON object with a required string "assignTo" and a
 * required list "data" of PaywallProductData. fromJson gathers keys in any order, skips unknown
 * names with their values, and checks for missing keys only after the object closes. Each list
 * element is parsed by the adapter the Moshi instance resolves for PaywallProductData. toJson
 * writes "assignTo" and then "data".
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductData
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsontypes.Types
import jsonutil.Util

@Instrumented
class RemoteConfig_PaywallProductConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallProductConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assignTo", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "assignTo")

    private val listOfPaywallProductDataAdapter: JsonAdapter<List<PaywallProductData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaywallProductData::class.java),
            emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PaywallProductConfig)"

    public override fun fromJson(reader: JsonReader): PaywallProductConfig? {
        var assignTo: String? = null
        var data: List<PaywallProductData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate "assignTo" overwrites the earlier value. A null one throws at once,
                // before the rest of the object is read.
                0 -> assignTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("assignTo",
                    "assignTo", reader)
                1 -> data = listOfPaywallProductDataAdapter.fromJson(reader) ?: throw Util.unexpectedValue("data_",
                    "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader just past this object for
        // the caller, such as an enclosing list adapter moving on to its next element.
        reader.endObject()
        return PaywallProductConfig(
            assignTo = assignTo ?: throw Util.missingProperty("assignTo", "assignTo", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Keys are written in a fixed order, "assignTo" first, no matter what order they had when
     * read.
     */
    public override fun toJson(writer: JsonWriter, value_: PaywallProductConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assignTo")
        stringAdapter.toJson(writer, value_.assignTo)
        writer.name("data")
        listOfPaywallProductDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
