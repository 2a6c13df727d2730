/*
 * Reads and writes PaywallRestoreSubConfigList as a JSON object carrying one required configs
 * array of PaywallRemoteProductConfig. The element-list adapter is resolved from Moshi once, at
 * construction. Parsing walks all keys, skips unknown ones and builds the result after the object
 * closes; writing always emits only configs.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallRestoreSubConfigList
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PaywallRestoreSubConfigListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallRestoreSubConfigList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configs")

  private val listOfPaywallRemoteProductConfigAdapter: JsonAdapter<List<PaywallRemoteProductConfig>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, PaywallRemoteProductConfig::class.java),
      emptySet(), "configs")

  public override fun fromJson(reader: JsonReader): PaywallRestoreSubConfigList {
    var localConfigs: List<PaywallRemoteProductConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only JSON null is rejected here; [] gives an empty list, and a second configs key
        // overwrites the first.
        0 -> localConfigs = listOfPaywallRemoteProductConfigAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("configs", "configs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name is still pending after selectName, so it is skipped before the
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaywallRestoreSubConfigList(
      configs = localConfigs ?: throw JsonExceptions.missingProperty("configs", "configs", reader)
    )
  }

  /**
   * Null input throws instead of writing JSON null; callers needing nullable output should wrap
   * the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: PaywallRestoreSubConfigList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    listOfPaywallRemoteProductConfigAdapter.toJson(writer, value.configs)
    writer.endObject()
  }

  /**
   * 62 = 21 for the prefix + 40 for the type name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.PaywallRestoreSubConfigList")
      .append(')') }
}
