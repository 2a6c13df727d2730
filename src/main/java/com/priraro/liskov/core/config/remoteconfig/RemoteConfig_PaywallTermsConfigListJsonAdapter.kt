/*
 * Converts PaywallTermsConfigList to and from a JSON object whose sole required key, configs, is a
 * list of PaywallRemoteProductConfig. The list adapter comes from Moshi once, at construction, and
 * serves both directions. fromJson accumulates configs in a local, ignores other keys, and reports
 * a missing configs only after reading the whole object.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallTermsConfigList
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PaywallTermsConfigListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallTermsConfigList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configs")

  private val listOfPaywallRemoteProductConfigAdapter: JsonAdapter<List<PaywallRemoteProductConfig>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, PaywallRemoteProductConfig::class.java),
      emptySet(), "configs")

  public override fun fromJson(reader: JsonReader): PaywallTermsConfigList {
    var localConfigs: List<PaywallRemoteProductConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull here, an empty array is valid, and a repeated key
        // keeps the final list.
        0 -> localConfigs = listOfPaywallRemoteProductConfigAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("configs", "configs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it fails to match, so that name is skipped before
          // its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaywallTermsConfigList(
      configs = localConfigs ?: throw JsonExceptions.missingProperty("configs", "configs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaywallTermsConfigList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    listOfPaywallRemoteProductConfigAdapter.toJson(writer, value.configs)
    writer.endObject()
  }

  /**
   * 57 = 21 for the prefix + 35 for the type name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.PaywallTermsConfigList")
      .append(')') }
}
