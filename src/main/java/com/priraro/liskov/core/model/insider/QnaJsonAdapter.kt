/*
 * Converts Qna to and from a JSON object with Moshi. fromJson reads keys in any order, matches
 * each against the options table by index, and decodes it with the String or Boolean adapter. Each
 * value goes into a nullable local, and the Qna is built only once every local is set. toJson
 * writes the three keys back in a fixed order. A JSON null or an absent key makes it throw instead
 * of falling back to a default.
 */
package com.priraro.liskov.core.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class QnaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Qna>() {
  /**
   * Index order must line up with the when branches: 0 for sessionId, 1 for passcode, 2 for
   * showEntryScreen, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId",
        "passcode",
        "showEntryScreen",
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")


  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "showEntryScreen")

  override fun fromJson(reader: JsonReader): Qna {
    reader.beginObject()
    var sessionId: String? = null
    var passcode: String? = null
    // The flag is held as Boolean? so an absent key can be told apart from false. For example,
    // {"sessionId":"s","passcode":"p"} fails as missing rather than producing showEntryScreen =
    // false.
    var showEntryScreen: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionId = stringAdapter.fromJson(reader)
          if (sessionId == null) {
            throw JsonExceptions.unexpectedNull("sessionId", "sessionId", reader)
          }
        }
        1 -> {
          passcode = stringAdapter.fromJson(reader)
          if (passcode == null) {
            throw JsonExceptions.unexpectedNull("passcode", "passcode", reader)
          }
        }
        2 -> {
          showEntryScreen = booleanAdapter.fromJson(reader)
          if (showEntryScreen == null) {
            throw JsonExceptions.unexpectedNull("showEntryScreen", "showEntryScreen", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so a key may appear anywhere in the object; a repeated key
    // keeps its last value.
    if (sessionId == null) {
      throw JsonExceptions.missingProperty("sessionId", "sessionId", reader)
    }
    if (passcode == null) {
      throw JsonExceptions.missingProperty("passcode", "passcode", reader)
    }
    if (showEntryScreen == null) {
      throw JsonExceptions.missingProperty("showEntryScreen", "showEntryScreen", reader)
    }
    return Qna(
        sessionId = sessionId,
        passcode = passcode,
        showEntryScreen = showEntryScreen,
    )
  }

  /**
   * Writes all three names in a fixed order; a null Qna must be handled by wrapping this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Qna?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("passcode")
    stringAdapter.toJson(writer, value_.passcode)
    writer.name("showEntryScreen")
    booleanAdapter.toJson(writer, value_.showEntryScreen)
    writer.endObject()
  }

  /**
   * 25 is the length of "GeneratedJsonAdapter(Qna)".
   */
  public override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Qna").append(')')
    }
}
