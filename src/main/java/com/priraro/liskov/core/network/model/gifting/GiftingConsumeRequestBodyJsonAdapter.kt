/*
 * Serialises GiftingConsumeRequestBody as a JSON object with one required string key, contentUrl,
 * and parses it back. Parsing throws if the value is JSON null or the key is absent, and it skips
 * other keys. toJson brackets the single name and value with beginObject and endObject.
 */
package com.priraro.liskov.core.network.model.gifting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class GiftingConsumeRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftingConsumeRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentUrl")

  override fun fromJson(reader: JsonReader): GiftingConsumeRequestBody {
    var contentUrl: String? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        // If contentUrl is repeated, the last value is kept.
        0 -> contentUrl = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contentUrl", "contentUrl", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is only detected here, after endObject, because the loop cannot know no more
    // keys will follow.
    return GiftingConsumeRequestBody(
      contentUrl = contentUrl ?: throw JsonExceptions.missingProperty("contentUrl", "contentUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftingConsumeRequestBody?) {
    // A null value is never written as JSON null by this adapter, and the call fails before
    // anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentUrl")
    stringAdapter.toJson(writer, value_.contentUrl)
    writer.endObject()
  }

  /**
   * 47 equals the length of the name string.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(GiftingConsumeRequestBody)"
}
