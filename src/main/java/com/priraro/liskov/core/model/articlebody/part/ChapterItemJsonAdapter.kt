/*
 * Reads and writes a ChapterItem as a JSON object with an integer "start" and a string "title",
 * both required. Two adapters fetched from Moshi in the constructor handle the values. fromJson
 * loops over the properties and skips unknown names. It builds the item only after the object is
 * exhausted, so keys may arrive in any order.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ChapterItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("start", "title")

  /**
   * fromJson still treats this adapter's result as nullable, so a JSON null for start ends in
   * unexpectedNull rather than a default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "start")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): ChapterItem {
    reader.beginObject()
    var start: Int? = null
    var title: String? = null
    while (reader.hasNext()) {
      // index of the matched property name in options, -1 if unknown
      when (reader.selectName(options)) {
        -1 -> {
          // unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          start =
              intAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("start", "start",
                      reader)
        }
        1 -> {
          title =
              stringAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("title", "title",
                      reader)
        }
      }
    }
    reader.endObject()
    // An object such as {"title": "Intro"} throws missingProperty for start, while {"start": 0,
    // "title": "Intro"} returns ChapterItem(0, "Intro").
    return ChapterItem(
        start = start ?: throw JsonExceptions.missingProperty("start", "start", reader),
        title = title ?: throw JsonExceptions.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChapterItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    // writes the start value, then the "title" name
    intAdapter.toJson(writer, value_.start)
    writer.name("title")
    // Depends on the helper above having already written the title name, so any write inserted
    // between the two calls would pair the title with the wrong key.
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChapterItem)"
}
