/*
 * Converts a PaywallProductCardProperty to and from a JSON object with a required string
 * "property" and an optional string "text". fromJson stores each known key in a local as it
 * arrives, in any order, and builds the object only after the closing brace. toJson writes both
 * keys in a fixed order. Both fields share the String adapter from the supplied Moshi; the
 * non-null rule for "property" comes from the throws in fromJson, not from that adapter.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductCardProperty
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util

@Instrumented
class RemoteConfig_PaywallProductCardPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallProductCardProperty>() {
    /**
     * selectName returns the position in this list: 0 for "property" and 1 for "text". The
     * branches in fromJson match these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("property", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "property")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PaywallProductCardProperty)"

    public override fun fromJson(reader: JsonReader): PaywallProductCardProperty? {
        var property: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails at once, while an absent key fails only at
                // construction. If the key repeats, the last value wins.
                0 -> property = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("property_", "property", reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaywallProductCardProperty(
            property = property ?: throw Util.missingProperty("property_", "property", reader),
            text = text
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PaywallProductCardProperty?) {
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
}
