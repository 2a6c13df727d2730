/*
 * Maps PaywallRemoteProductData to and from a JSON object with the keys property, text and
 * bulletSymbol. Only property is required and must not be null. text and bulletSymbol share one
 * adapter typed to allow null, so a missing key and a JSON null both leave the field null. Unknown
 * keys are skipped.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaywallRemoteProductDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallRemoteProductData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("property", "text", "bulletSymbol")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "property")

  /**
   * This is the same String lookup as stringAdapter, but it is typed String? so that a JSON null
   * is stored rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): PaywallRemoteProductData {
    reader.beginObject()
    var property_: String? = null
    var text_: String? = null
    var bulletSymbol_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> property_ = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("property_",
            "property", reader)
        // There is no null check here: {"property":"p","text":null} gives text = null, and
        // bulletSymbol also stays null because it is absent.
        1 -> text_ = nullableStringAdapter.fromJson(reader)
        2 -> bulletSymbol_ = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaywallRemoteProductData(
        property = property_ ?: throw JsonExceptions.missingProperty("property_", "property", reader),
        text = text_,
        bulletSymbol = bulletSymbol_
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaywallRemoteProductData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("property")
    stringAdapter.toJson(writer, value_.property)
    writer.name("text")
    // A null text is passed to the adapter as a JSON null, and whether that name and value pair
    // appears in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("bulletSymbol")
    nullableStringAdapter.toJson(writer, value_.bulletSymbol)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaywallRemoteProductData)"
}
