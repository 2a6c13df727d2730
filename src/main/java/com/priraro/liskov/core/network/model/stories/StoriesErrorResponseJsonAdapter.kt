/*
 * Converts StoriesErrorResponse to and from JSON for Moshi. fromJson loops over the object's keys.
 * It requires message and code to be non-null when present and present by the end, while fields
 * may be missing or null and then stays null. toJson writes all three keys.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StoriesErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StoriesErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "code", "fields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Delegates the nested fields object to whatever adapter Moshi supplies for ErrorFields, so its
   * shape is decided there.
   */
  private val nullableErrorFieldsAdapter: JsonAdapter<ErrorFields?> =
      moshi.adapter(ErrorFields::class.java, emptySet(), "fields")

  public override fun fromJson(reader: JsonReader): StoriesErrorResponse {
    var message: String? = null
    var code: String? = null
    var fields: ErrorFields? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        1 -> code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)
        // No null check here: an explicit null and an absent key both leave fields null, so the
        // two cases cannot be told apart after parsing.
        2 -> fields = nullableErrorFieldsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoriesErrorResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        fields = fields
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: StoriesErrorResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, `value`.message)
    writer.name("code")
    stringAdapter.toJson(writer, `value`.code)
    writer.name("fields")
    // Keys are always written in this fixed order, whatever order they had when read.
    nullableErrorFieldsAdapter.toJson(writer, `value`.fields)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("StoriesErrorResponse").append(')')
  }
}
