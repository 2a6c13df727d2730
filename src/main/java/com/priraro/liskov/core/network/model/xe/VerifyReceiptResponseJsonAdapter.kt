/*
 * Converts VerifyReceiptResponse to and from a JSON object with the keys expiry and status, using
 * separate Moshi adapters for the long and the boolean. fromJson collects values into nullable
 * locals in any order and skips unknown keys. It then requires both values before building the
 * response. toJson writes expiry, then status, and throws on a null value.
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
internal class VerifyReceiptResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyReceiptResponse>()
    {
  /**
   * Index 0 is expiry and index 1 is status; the value under status fills the success property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expiry", "status")

  /**
   * Long and Boolean both have a Java primitive class, so the !! on javaPrimitiveType holds.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiry")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "success")

  override fun fromJson(reader: JsonReader): VerifyReceiptResponse {
    var expiry: Long? = null
    var success: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> expiry = longAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("expiry", "expiry", reader)
        1 -> success = booleanAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("success", "status", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: if expiry or status is absent, missingProperty is thrown rather
    // than defaulting to 0 or false.
    return VerifyReceiptResponse(
        expiry = expiry ?: throw JsonExceptions.missingProperty("expiry", "expiry", reader),
        success = success ?: throw JsonExceptions.missingProperty("success", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifyReceiptResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiry")
    longAdapter.toJson(writer, value_.expiry)
    // success is written back under status, so reading a response and writing it again produces
    // the same keys.
    writer.name("status")
    booleanAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("VerifyReceiptResponse").append(')')
  }
}
