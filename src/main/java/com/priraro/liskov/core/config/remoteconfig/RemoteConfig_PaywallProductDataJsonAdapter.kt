/*
 * Converts a PaywallProductData to and from a JSON object with a required string "property" and
 * two optional strings, "text" and "bulletSymbol". fromJson accepts the keys in any order, skips
 * unknown ones, and applies the required check for "property" only after the closing brace. toJson
 * always writes all three keys in declaration order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductData
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.Util

@Instrumented
class RemoteConfig_PaywallProductDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallProductData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("property", "text", "bulletSymbol")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "property")

    /**
     * Shared by "text" and "bulletSymbol"; "text" is only the label given at lookup. It is the
     * same String type as stringAdapter, and the nullability difference comes from the throws in
     * fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "text")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PaywallProductData)"

    public override fun fromJson(reader: JsonReader): PaywallProductData? {
        var property: String? = null
        var text: String? = null
        var bulletSymbol: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> property = stringAdapter.fromJson(reader) ?: throw Util.unexpectedValue("property_",
                    "property", reader)
                // Absent and explicit null both leave the value null. For example,
                // {"property":"p","text":null} yields text = null and bulletSymbol = null.
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> bulletSymbol = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaywallProductData(
            property = property ?: throw Util.missingProperty("property_", "property", reader),
            text = text,
            bulletSymbol = bulletSymbol,
        )
    }

    /**
     * text and bulletSymbol are written even when they are null. Whether the null key then appears
     * in the output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: PaywallProductData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("property")
        stringAdapter.toJson(writer, value_.property)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("bulletSymbol")
        nullableStringAdapter.toJson(writer, value_.bulletSymbol)
        writer.endObject()
    }
}
