/*
 * Serializes PaywallProductBenefitsConfigList as a JSON object holding one required key, configs,
 * whose value is a list of PaywallRemoteProductConfig. The list adapter is fetched from Moshi
 * during construction and shared by reading and writing. fromJson gathers the value while stepping
 * through keys, ignores any others, and constructs the result once the object is closed.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductBenefitsConfigList
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PaywallProductBenefitsConfigListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallProductBenefitsConfigList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configs")

  private val listOfPaywallRemoteProductConfigAdapter: JsonAdapter<List<PaywallRemoteProductConfig>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, PaywallRemoteProductConfig::class.java),
      emptySet(), "configs")

  public override fun fromJson(reader: JsonReader): PaywallProductBenefitsConfigList {
    var localConfigs: List<PaywallRemoteProductConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Here [] yields an empty list, a JSON null throws unexpectedNull, and a repeated key
        // replaces the earlier value.
        0 -> localConfigs = listOfPaywallRemoteProductConfigAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("configs", "configs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Because an unmatched name is not consumed by selectName, it is skipped explicitly
          // before its value.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the missing-property check, so that error is raised only after
    // every key has been seen.
    reader.endObject()
    return PaywallProductBenefitsConfigList(
      configs = localConfigs ?: throw JsonExceptions.missingProperty("configs", "configs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaywallProductBenefitsConfigList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    listOfPaywallRemoteProductConfigAdapter.toJson(writer, value.configs)
    writer.endObject()
  }

  /**
   * 67 = 21 for the prefix + 45 for the type name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.PaywallProductBenefitsConfigList")
      .append(')') }
}
