/*
 * Converts PaywallAutoRenewalConfigList, an object whose "configs" key holds an array of
 * PaywallRemoteProductConfig, to and from JSON. fromJson passes the array to a List adapter built
 * from a parameterized type and skips other keys. "configs" must be present and non-null. toJson
 * writes the list back under that one key.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PaywallAutoRenewalConfigListJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.PaywallAutoRenewalConfigList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configs")

  private val listOfPaywallRemoteProductConfigAdapter:
      JsonAdapter<List<PaywallRemoteProductConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PaywallRemoteProductConfig::class.java), emptySet(), "configs")

  public override fun fromJson(reader: JsonReader): RemoteConfig.PaywallAutoRenewalConfigList {
    reader.beginObject()
    var configs: List<PaywallRemoteProductConfig>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            configs = listOfPaywallRemoteProductConfigAdapter.fromJson(reader)
                ?: throw JsonExceptions.unexpectedNull("configs", "configs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check is reached after endObject, so input such as {"other": 1} is fully consumed
    // before missingProperty("configs", ...) is thrown.
    if (configs == null) {
      throw JsonExceptions.missingProperty("configs", "configs", reader)
    }
    return RemoteConfig.PaywallAutoRenewalConfigList(configs)
  }

  public override
      fun toJson(writer: JsonWriter, value: RemoteConfig.PaywallAutoRenewalConfigList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    // The list is written as one JSON array, with each element passed to the adapter Moshi holds
    // for PaywallRemoteProductConfig.
    listOfPaywallRemoteProductConfigAdapter.toJson(writer, value.configs)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.PaywallAutoRenewalConfigList)"
}
