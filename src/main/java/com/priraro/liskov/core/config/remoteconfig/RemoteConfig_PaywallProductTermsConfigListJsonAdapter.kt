/*
 * Wraps a list of PaywallRemoteProductConfig under one required key, "configs", and reads and
 * writes it as a single-key JSON object. The list is handled by the adapter the Moshi instance
 * resolves for List<PaywallRemoteProductConfig>, built with Moshi's Types. Unknown keys are
 * skipped, so extra fields next to "configs" do not stop parsing.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductTermsConfigList
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Instrumented
class RemoteConfig_PaywallProductTermsConfigListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallProductTermsConfigList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configs")

    private val listOfPaywallProductConfigAdapter: JsonAdapter<List<PaywallRemoteProductConfig>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaywallRemoteProductConfig::class.java),
            emptySet(), "configs")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.PaywallProductTermsConfigList)"

    public override fun fromJson(reader: JsonReader): PaywallProductTermsConfigList? {
        var configs: List<PaywallRemoteProductConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Moshi's Util.unexpectedNull builds a JsonDataException that names the field and
                // the reader's path. It is thrown here when "configs" is present but is JSON null.
                0 -> configs = listOfPaywallProductConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configs",
                    "configs", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaywallProductTermsConfigList(
            configs = configs ?: throw Util.missingProperty("configs", "configs", reader),
        )
    }

    /**
     * The value itself must not be null. Wrapping this adapter with nullSafe() makes a null value
     * be written as JSON null instead.
     */
    public override fun toJson(writer: JsonWriter, value_: PaywallProductTermsConfigList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configs")
        listOfPaywallProductConfigAdapter.toJson(writer, value_.configs)
        writer.endObject()
    }
}
