/*
 * Reads and writes PaywallGetAccessConfigList as a JSON object whose one required key, configs,
 * holds a list of PaywallRemoteProductConfig. The list adapter is obtained from Moshi once, at
 * construction. fromJson scans every key, keeps configs in a local and builds the result after the
 * object closes; toJson emits that same single key.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallGetAccessConfigList
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PaywallGetAccessConfigListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallGetAccessConfigList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configs")

  private val listOfPaywallRemoteProductConfigAdapter: JsonAdapter<List<PaywallRemoteProductConfig>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, PaywallRemoteProductConfig::class.java),
      emptySet(), "configs")

  public override fun fromJson(reader: JsonReader): PaywallGetAccessConfigList {
    var localConfigs: List<PaywallRemoteProductConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted, and only a JSON null throws unexpectedNull. A repeated
        // configs key overwrites the earlier list.
        0 -> localConfigs = listOfPaywallRemoteProductConfigAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("configs", "configs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must run before skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaywallGetAccessConfigList(
      configs = localConfigs ?: throw JsonExceptions.missingProperty("configs", "configs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaywallGetAccessConfigList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    listOfPaywallRemoteProductConfigAdapter.toJson(writer, value.configs)
    writer.endObject()
  }

  /**
   * 61 = 21 for the prefix + 39 for the type name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.PaywallGetAccessConfigList")
      .append(')') }
}
