/*
 * Converts a PaywallRemoteProductTerm to and from a JSON object with the keys platform and
 * termLength. platform is a nested object decoded by the adapter Moshi provides for
 * ProductPlatformData, and termLength goes through Moshi's int adapter. Both keys are required,
 * and unknown keys are skipped.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaywallRemoteProductTermJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallRemoteProductTerm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "termLength")

  private val productPlatformDataAdapter: JsonAdapter<ProductPlatformData> =
    moshi.adapter(ProductPlatformData::class.java, emptySet(), "platform")

  /**
   * In Kotlin, Int::class.java is the primitive int class, so this resolves Moshi's int adapter,
   * and termLength must be readable as an int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "termLength")

  override fun fromJson(reader: JsonReader): PaywallRemoteProductTerm {
    reader.beginObject()
    var platform_: ProductPlatformData? = null
    var termLength_: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> platform_ = productPlatformDataAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("platform",
            "platform", reader)
        1 -> termLength_ = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("termLength",
            "termLength", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For {"platform":{"ios":"a","android":"b"},"termLength":12} this yields termLength 12.
    // Without termLength, the missingProperty error is thrown after the object has been closed.
    reader.endObject()
    return PaywallRemoteProductTerm(
        platform = platform_ ?: throw JsonExceptions.missingProperty("platform", "platform", reader),
        termLength = termLength_ ?: throw JsonExceptions.missingProperty("termLength", "termLength", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaywallRemoteProductTerm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    // Writes platform as a nested object, through its own adapter, before the integer term length.
    productPlatformDataAdapter.toJson(writer, value_.platform)
    writer.name("termLength")
    intAdapter.toJson(writer, value_.termLength)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaywallRemoteProductTerm)"
}
