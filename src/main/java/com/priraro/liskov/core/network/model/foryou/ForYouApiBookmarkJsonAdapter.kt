/*
 * Reads and writes a ForYouApiBookmark as a JSON object with the keys is_saved and saved_at, using
 * Moshi's streaming reader and writer. fromJson keeps each known field in a local variable and
 * skips unknown keys. After the whole object is read, it checks that is_saved was present and then
 * builds the object. toJson writes both keys in a fixed order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class ForYouApiBookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiBookmark>() {
  /**
   * selectName returns a name's position in this list, so the order here must match the branches
   * in fromJson: 0 is is_saved and 1 is saved_at.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_saved", "saved_at")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSaved")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "savedAt")

  override fun fromJson(reader: JsonReader): ForYouApiBookmark {
    var isSavedValue: Boolean? = null
    var savedAtValue: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
              // A key that is present with a null value fails here. An absent key is only caught
              // after the loop.
              throw JsonExceptions.unexpectedNull("isSaved", "is_saved", reader)
          }
          isSavedValue = value
        }
        1 -> savedAtValue = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    // This check runs once the object is fully read, so an absent is_saved fails here. An absent
    // saved_at simply stays null.
    if (isSavedValue == null) {
                  throw JsonExceptions.missingProperty("isSaved", "is_saved", reader)
          }

    return ForYouApiBookmark(
      isSaved = isSavedValue,
      savedAt = savedAtValue,
    )
  }

  override fun toJson(writer: JsonWriter, value: ForYouApiBookmark?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("is_saved")
    // Writes isSaved, then the name of the next field
    booleanAdapter.toJson(writer, value.isSaved)
    writer.name("saved_at")
    nullableStringAdapter.toJson(writer, value.savedAt)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the length of the label string.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ForYouApiBookmark)"
}
