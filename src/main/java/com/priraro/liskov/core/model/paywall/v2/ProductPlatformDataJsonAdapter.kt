/*
 * Reads and writes ProductPlatformData as a JSON object whose ios and android keys both hold
 * non-null strings. One String adapter serves both keys. fromJson constructs the object only after
 * it has consumed the closing brace.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductPlatformDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductPlatformData>() {
  /**
   * Index 0 selects ios and index 1 selects android in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ios", "android")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ios")

  override fun fromJson(reader: JsonReader): ProductPlatformData {
    reader.beginObject()
    var ios_: String? = null
    var android_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ios_ = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ios", "ios", reader)
        1 -> android_ = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("android", "android",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is needed because selectName leaves an unmatched name unconsumed. skipValue
          // then discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input such as {"ios":"a"} reaches this point with android_ still null, so it throws
    // missingProperty for android.
    return ProductPlatformData(
        ios = ios_ ?: throw JsonExceptions.missingProperty("ios", "ios", reader),
        android = android_ ?: throw JsonExceptions.missingProperty("android", "android", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductPlatformData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ios")
    stringAdapter.toJson(writer, value_.ios)
    writer.name("android")
    stringAdapter.toJson(writer, value_.android)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProductPlatformData)"
}
