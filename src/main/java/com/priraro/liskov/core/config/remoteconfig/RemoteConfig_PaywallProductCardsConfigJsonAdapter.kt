/*
 * Reads and writes a PaywallProductCardsConfig as a JSON object with two required keys: a string
 * "assignTo" and a list "data" of card properties. Each element of "data" goes to whatever adapter
 * the Moshi instance supplies for PaywallProductCardProperty, so the rules for a single card live
 * there. fromJson accepts keys in any order and skips unknown ones together with their values.
 * toJson writes "assignTo", then "data".
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductCardProperty
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductCardsConfig
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsontypes.Types
import jsonutil.Util

@Instrumented
class RemoteConfig_PaywallProductCardsConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallProductCardsConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assignTo", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "assignTo")

    /**
     * Looked up once, when this adapter is constructed, and reused for every read and write.
     */
    private val listOfPaywallProductCardPropertyAdapter: JsonAdapter<List<PaywallProductCardProperty>>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        PaywallProductCardProperty::class.java), emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PaywallProductCardsConfig)"

    public override fun fromJson(reader: JsonReader): PaywallProductCardsConfig? {
        var assignTo: String? = null
        var data: List<PaywallProductCardProperty>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assignTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("assignTo",
                    "assignTo", reader)
                // No minimum length is checked here. An empty array is accepted, and only a JSON
                // null value is rejected.
                1 -> data = listOfPaywallProductCardPropertyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedValue("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until after endObject so that both required keys can appear in any
        // order. For {"assignTo":"a"}, the "data" check throws here.
        return PaywallProductCardsConfig(
            assignTo = assignTo ?: throw Util.missingProperty("assignTo", "assignTo", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PaywallProductCardsConfig?) {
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
}
