/*
 * Converts VerifyReceiptRequestBody to and from a JSON object with the keys subscriptionId and
 * receipt, sharing one Moshi string adapter between both fields. fromJson gathers values into
 * nullable locals in any key order and skips unknown keys. It builds the object only once the
 * whole JSON object has been read. toJson writes both keys in a fixed order and throws on a null
 * value.
 */
package com.priraro.liskov.core.network.model.xe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

@Suppress(
  "UNCHECKED_CAST",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
internal class VerifyReceiptRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyReceiptRequestBody>() {
  /**
   * The position of each key sets the index that selectName returns: subscriptionId is 0 and
   * receipt is 1, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "receipt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

  override fun fromJson(reader: JsonReader): VerifyReceiptRequestBody {
    var productId: String? = null
    var purchaseToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> productId = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("productId", "subscriptionId", reader)
        1 -> purchaseToken = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("purchaseToken", "receipt", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for either key fails at once with unexpectedNull. A key that never appears fails
    // here with missingProperty, which names both the Kotlin property and its JSON key.
    return VerifyReceiptRequestBody(
        productId = productId ?: throw JsonExceptions.missingProperty("productId", "subscriptionId", reader),
        purchaseToken = purchaseToken ?: throw JsonExceptions.missingProperty("purchaseToken", "receipt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyReceiptRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("receipt")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("VerifyReceiptRequestBody").append(')')
  }
}
