/*
 * Converts Qna to and from a JSON object whose keys match its property names. fromJson reads the
 * keys in any order and skips unknown ones. After the object ends it requires sessionId and
 * passcode, while showEntryScreen may stay null. toJson writes all three in a fixed order.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class QnaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Qna>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "passcode",
      "showEntryScreen")

  /**
   * Shared by sessionId and passcode, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showEntryScreen")

  public override fun fromJson(reader: JsonReader): Qna? {
    var sessionId: String? = null
    var passcode: String? = null
    var showEntryScreen: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for sessionId or passcode throws here; keys that never appear are caught
        // below as missing properties.
        0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        1 -> passcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcode",
            "passcode", reader)
        // No null check here: a null or absent showEntryScreen reaches the constructor as null.
        2 -> showEntryScreen = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Qna(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        passcode = passcode ?: throw Util.missingProperty("passcode", "passcode", reader),
        showEntryScreen = showEntryScreen
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Qna?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("passcode")
    stringAdapter.toJson(writer, value_.passcode)
    writer.name("showEntryScreen")
    nullableBooleanAdapter.toJson(writer, value_.showEntryScreen)
    writer.endObject()
  }

  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Qna").append(')') }
}
