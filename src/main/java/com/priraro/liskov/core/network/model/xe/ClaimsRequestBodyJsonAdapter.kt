/*
 * Converts ClaimsRequestBody to and from a JSON object with the keys contactId, subscriptionId and
 * receipt, using one Moshi string adapter for all three fields. fromJson reads the keys in any
 * order into nullable locals and skips unknown keys. It builds the object only after endObject, so
 * an absent or null value becomes a JSON error rather than a null field. toJson writes the keys in
 * a fixed order and rejects a null body.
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
internal class ClaimsRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ClaimsRequestBody>() {
  /**
   * selectName returns the index of a key in this list (0, 1 or 2), so the order here must match
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contactId",
      "subscriptionId", "receipt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contactId")

  override fun fromJson(reader: JsonReader): ClaimsRequestBody {
    var contactId: String? = null
    var productId: String? = null
    var purchaseToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> contactId = stringAdapter.fromJson(reader)
                ?: throw JsonExceptions.unexpectedNull("contactId", "contactId", reader)
        1 -> productId = stringAdapter.fromJson(reader)
                ?: throw JsonExceptions.unexpectedNull("productId", "subscriptionId", reader)
        2 -> purchaseToken = stringAdapter.fromJson(reader)
                ?: throw JsonExceptions.unexpectedNull("purchaseToken", "receipt", reader)
        -1 -> {
          // For an unknown key, selectName returns -1 and leaves the name unread. Both the name
          // and its value must be skipped before the next key can be read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which raises missingProperty. For example,
    // a body with only contactId and subscriptionId fails on receipt.
    return ClaimsRequestBody(
        contactId = contactId ?: throw JsonExceptions.missingProperty("contactId", "contactId", reader),
        productId = productId ?: throw JsonExceptions.missingProperty("productId", "subscriptionId", reader),
        purchaseToken = purchaseToken ?: throw JsonExceptions.missingProperty("purchaseToken", "receipt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClaimsRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contactId")
    stringAdapter.toJson(writer, value_.contactId)
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("receipt")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ClaimsRequestBody").append(')')
  }
}
