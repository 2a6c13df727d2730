/*
 * Converts PaywallHowSubsWorkConfigList to and from a JSON object with a single required configs
 * array of PaywallRemoteProductConfig. Moshi provides the element-list adapter once, when the
 * adapter is built, and both directions reuse it. Reading tolerates and skips unknown keys, and
 * writing always produces exactly one key.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallHowSubsWorkConfigList
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PaywallHowSubsWorkConfigListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallHowSubsWorkConfigList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configs")

  private val listOfPaywallRemoteProductConfigAdapter: JsonAdapter<List<PaywallRemoteProductConfig>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, PaywallRemoteProductConfig::class.java),
      emptySet(), "configs")

  public override fun fromJson(reader: JsonReader): PaywallHowSubsWorkConfigList {
    var localConfigs: List<PaywallRemoteProductConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws here, while a missing key is only detected after the loop. If
        // configs appears twice, the later list wins.
        0 -> localConfigs = listOfPaywallRemoteProductConfigAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("configs", "configs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-key check runs only after the object is fully consumed, which is why the key's
    // position in the object does not matter.
    reader.endObject()
    return PaywallHowSubsWorkConfigList(
      configs = localConfigs ?: throw JsonExceptions.missingProperty("configs", "configs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaywallHowSubsWorkConfigList?) {
    // The parameter is nullable only to match JsonAdapter. A null throws, and wrapping with
    // nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    listOfPaywallRemoteProductConfigAdapter.toJson(writer, value.configs)
    writer.endObject()
  }

  /**
   * 63 = 21 prefix characters + 41 for the type name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.PaywallHowSubsWorkConfigList")
      .append(')') }
}
