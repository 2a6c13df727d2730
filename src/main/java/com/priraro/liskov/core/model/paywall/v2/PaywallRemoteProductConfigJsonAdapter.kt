/*
 * Converts between a PaywallRemoteProductConfig and a JSON object with the keys assignTo and data,
 * where data is a list whose elements go through the adapter Moshi supplies for
 * PaywallRemoteProductData. Both child adapters are fetched once from the Moshi instance at
 * construction and reused by fromJson and toJson. Each call reads or writes exactly one object, so
 * the reader or writer must be positioned where that object starts.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaywallRemoteProductConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallRemoteProductConfig>() {
  /**
   * selectName returns the index of the matched name in this list, so 0 means assignTo and 1 means
   * data; reordering the list means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assignTo", "data")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "assignTo")

  private val listOfPaywallRemoteProductDataAdapter:
      JsonAdapter<List<PaywallRemoteProductData>> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        PaywallRemoteProductData::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): PaywallRemoteProductConfig {
    reader.beginObject()
    var assignTo_: String? = null
    var data_: List<PaywallRemoteProductData>? = null
    while (reader.hasNext()) {
      // Any key not in options, including one that differs only in letter case, yields -1.
      when (reader.selectName(options)) {
        0 -> assignTo_ = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("assignTo", "assignTo",
            reader)
        1 -> data_ = listOfPaywallRemoteProductDataAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required and may come in any order, and a repeated key keeps its last value.
    // For {"assignTo":"a","data":[],"x":1} the x pair is skipped and the result holds an empty
    // list, while an object without data fails here with the missingProperty error.
    return PaywallRemoteProductConfig(
        assignTo = assignTo_ ?: throw JsonExceptions.missingProperty("assignTo", "assignTo", reader),
        data = data_ ?: throw JsonExceptions.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaywallRemoteProductConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assignTo")
    stringAdapter.toJson(writer, value_.assignTo)
    writer.name("data")
    listOfPaywallRemoteProductDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaywallRemoteProductConfig)"
}
