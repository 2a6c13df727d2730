/*
 * Maps PaywallProductCardsConfigList to and from a JSON object with one required configs key.
 * Unlike the other list wrappers here, its elements are PaywallProductCardsConfig rather than
 * PaywallRemoteProductConfig. Moshi provides the list adapter once, at construction, and fromJson
 * builds the result only after the whole object has been read.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallProductCardsConfigList
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PaywallProductCardsConfigListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallProductCardsConfigList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("configs")

  private
      /**
       * The "configs" argument names the property in Moshi error messages; the empty set means no
       * qualifier annotations apply.
       */
      val listOfPaywallProductCardsConfigAdapter: JsonAdapter<List<PaywallProductCardsConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaywallProductCardsConfig::class.java),
      emptySet(), "configs")

  public override fun fromJson(reader: JsonReader): PaywallProductCardsConfigList {
    var localConfigs: List<PaywallProductCardsConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws immediately, an empty array is kept as an empty list, and a duplicate
        // key keeps the last list.
        0 -> localConfigs = listOfPaywallProductCardsConfigAdapter.fromJson(reader) ?: throw
            JsonExceptions.unexpectedNull("configs", "configs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so the name is skipped first, then
          // its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaywallProductCardsConfigList(
      configs = localConfigs ?: throw JsonExceptions.missingProperty("configs", "configs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaywallProductCardsConfigList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("configs")
    listOfPaywallProductCardsConfigAdapter.toJson(writer, value.configs)
    writer.endObject()
  }

  /**
   * 64 = 21 for the prefix + 42 for the type name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.PaywallProductCardsConfigList")
      .append(')') }
}
