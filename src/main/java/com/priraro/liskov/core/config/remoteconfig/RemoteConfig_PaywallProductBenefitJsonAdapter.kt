/*
 * Converts a RemoteConfig.PaywallProductBenefit to and from a JSON object with a required string
 * "property" and an optional string "text". fromJson makes one pass over the object's keys and
 * matches each against a fixed options table by index. It builds the result only after the object
 * closes, so a missing "property" can be reported. toJson writes both keys in a fixed order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

@Instrumented
class RemoteConfig_PaywallProductBenefitJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.PaywallProductBenefit>() {

    /**
     * Index 0 is "property" and index 1 is "text", which must match the branches in fromJson;
     * selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("property", "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "property")
    /**
     * Resolves the same String type as stringAdapter; the third argument names the field for
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): RemoteConfig.PaywallProductBenefit {
        reader.beginObject()
        var property: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both skip calls are needed to keep the reader aligned, so an unknown entry
                    // such as "extra":1 is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    property = stringAdapter.fromJson(reader)
                    // An explicit JSON null for "property" fails here; an absent key is caught
                    // only after endObject.
                    if (property == null) {
                        throw JsonErrors.unexpectedNull("property_", "property", reader)
                    }
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"text":"x"} ends the loop with property still null, so missingProperty is
        // thrown.
        if (property == null) {
            throw JsonErrors.missingProperty("property_", "property", reader)
        }
        return RemoteConfig.PaywallProductBenefit(property, text)
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfig.PaywallProductBenefit?) {
        when (value_) {
            null -> {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            else -> {
            }
        }
        writer.beginObject()
        writer.name("property")
        stringAdapter.toJson(writer, value_.property)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PaywallProductBenefit)"
}
