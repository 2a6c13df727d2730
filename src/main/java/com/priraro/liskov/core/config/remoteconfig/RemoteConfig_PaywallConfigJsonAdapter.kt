/*
 * Converts between PaywallConfig and a JSON object with two required keys, a leadInText string and
 * a products list of PaywallRemoteProduct, through Moshi's streaming reader and writer. Delegate
 * adapters for both values are taken from Moshi once, at construction, and shared by fromJson and
 * toJson. fromJson holds each value in a local and builds the result only after the whole object
 * is read, so keys may come in any order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.PaywallConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class RemoteConfig_PaywallConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallConfig>() {
  /**
   * The index of each name is what selectName returns, so 0 means leadInText and 1 means products
   * in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "leadInText",
    "products",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "leadInText")

  private val listOfPaywallRemoteProductAdapter: JsonAdapter<List<PaywallRemoteProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PaywallRemoteProduct::class.java), emptySet(), "products")

  public override fun fromJson(reader: JsonReader): PaywallConfig {
    var localLeadInText: String? = null
    var localProducts: List<PaywallRemoteProduct>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value. An explicit JSON null throws unexpectedNull
      // at once, while an absent key is only reported after endObject.
      when (reader.selectName(options)) {
        0 -> localLeadInText = stringAdapter.fromJson(reader) ?: throw
            JsonExceptions.unexpectedNull("leadInText", "leadInText", reader)
        1 -> localProducts = listOfPaywallRemoteProductAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("products", "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On a miss selectName returns -1 without consuming the name, so the name is skipped
          // before its value; otherwise the next read would treat the name as a value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaywallConfig(
      leadInText = localLeadInText ?: throw JsonExceptions.missingProperty("leadInText", "leadInText", reader),
      products = localProducts ?: throw JsonExceptions.missingProperty("products", "products", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaywallConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("leadInText")
    stringAdapter.toJson(writer, value.leadInText)
    writer.name("products")
    listOfPaywallRemoteProductAdapter.toJson(writer, value.products)
    writer.endObject()
  }

  /**
   * The capacity of 48 is 21 characters of prefix, plus 26 for the type name, plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.PaywallConfig").append(')') }
}
