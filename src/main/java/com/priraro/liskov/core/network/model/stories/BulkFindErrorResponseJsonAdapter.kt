/*
 * Reads and writes BulkFindErrorResponse JSON with Moshi's streaming API. It hands strings to one
 * String adapter and the fields object to an ErrorFields adapter taken from the same Moshi
 * instance. Values are gathered in any key order and checked for presence once the object closes.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkFindErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BulkFindErrorResponse>() {
  /**
   * Indices 0, 1 and 2 here match the message, code and fields branches in fromJson.
   */
  private val options = JsonReader.Options.of("message", "code", "fields")

  private val stringAdapter = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  private val errorFieldsAdapter = moshi.adapter<ErrorFields>(ErrorFields::class.java,
      emptySet(), "fields")

  override fun fromJson(reader: JsonReader): BulkFindErrorResponse {
    var message: String? = null
    var code: String? = null
    var fields: ErrorFields? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        // Parsing of the nested object is left entirely to the ErrorFields adapter, and a JSON
        // null here is rejected just like a null string field.
        2 -> fields = errorFieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
            "fields", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required; for example, a body with only message and code fails on fields
    // with missingProperty.
    return BulkFindErrorResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BulkFindErrorResponse?) {
    // Null input throws instead of producing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("fields")
    errorFieldsAdapter.toJson(writer, value.fields)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BulkFindErrorResponse").append(')') }
}
