/*
 * Converts a RemoteConfig.PaywallProductBenefitsConfig to and from a JSON object with two required
 * keys: the string "assignTo" and the list "data". The list goes through a Moshi adapter for
 * List<PaywallProductBenefit>, so each element is read and written by whatever adapter the Moshi
 * instance provides for that element type. Keys may arrive in any order. If a key repeats, the
 * later value overwrites the earlier one. Both required keys are checked only once the object is
 * closed.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

@Instrumented
class RemoteConfig_PaywallProductBenefitsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConfig.PaywallProductBenefitsConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("assignTo", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assignTo")
    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose.
     */
    private val listOfPaywallProductBenefitAdapter: JsonAdapter<List<RemoteConfig.PaywallProductBenefit>> = moshi.adapter(Types.newParameterizedType(List::class.java, RemoteConfig.PaywallProductBenefit::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): RemoteConfig.PaywallProductBenefitsConfig {
        reader.beginObject()
        var assignTo: String? = null
        var data: List<RemoteConfig.PaywallProductBenefit>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assignTo = stringAdapter.fromJson(reader)
                    if (assignTo == null) {
                        throw JsonErrors.unexpectedNull("assignTo", "assignTo", reader)
                    }
                }
                1 -> {
                    // An empty array yields an empty list and is accepted; only JSON null is
                    // rejected here.
                    data = listOfPaywallProductBenefitAdapter.fromJson(reader)
                    if (data == null) {
                        throw JsonErrors.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"assignTo":"a"} passes this check but fails the next one, because data is
        // still null.
        if (assignTo == null) {
            throw JsonErrors.missingProperty("assignTo", "assignTo", reader)
        }
        if (data == null) {
            throw JsonErrors.missingProperty("data_", "data", reader)
        }
        return RemoteConfig.PaywallProductBenefitsConfig(assignTo, data)
    }

    /**
     * A null value throws rather than writing JSON null; callers that need nullable output wrap
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig.PaywallProductBenefitsConfig?) {
        when (value_) {
            null -> {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            else -> {
            }
        }
        writer.beginObject()
        writer.name("assignTo")
        stringAdapter.toJson(writer, value_.assignTo)
        writer.name("data")
        // Each list element is serialized by the element adapter that Moshi resolved at
        // construction.
        listOfPaywallProductBenefitAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PaywallProductBenefitsConfig)"
}
