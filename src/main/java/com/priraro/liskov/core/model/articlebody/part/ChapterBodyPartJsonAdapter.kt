/*
 * Converts a ChapterBodyPart to and from a JSON object with a string "type" and a list "items" of
 * chapter entries. The constructor asks Moshi once for a String adapter and a List<ChapterItem>
 * adapter, and both directions reuse them. Each ChapterItem element is handled by whatever adapter
 * Moshi resolves for that type. Reading matches property names against options and keeps values in
 * nullable locals. It checks for missing properties only after the whole object is consumed.
 * Writing always emits type before items.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class ChapterBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChapterBodyPart>() {
  /**
   * Positions here are the indices the when in fromJson switches on, so reordering these names
   * means renumbering the branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "items")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val listOfChapterItemAdapter: JsonAdapter<List<ChapterItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChapterItem::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): ChapterBodyPart {
    reader.beginObject()
    var type: String? = null
    var items: List<ChapterItem>? = null
    while (reader.hasNext()) {
      // index of the matched property name in options, -1 if unknown
      when (reader.selectName(options)) {
        -1 -> {
          // unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a known property fails at once, while a repeated key simply overwrites
        // the value read earlier.
        0 -> {
          type =
              stringAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("type", "type",
                      reader)
        }
        1 -> {
          items =
              listOfChapterItemAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("items", "items",
                      reader)
        }
      }
    }
    reader.endObject()
    // Fields are checked in argument order, so an object lacking both properties reports type
    // first, and {"items": []} alone throws missingProperty for type.
    return ChapterBodyPart(
        type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
        items = items ?: throw JsonExceptions.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChapterBodyPart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("items")
    listOfChapterItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChapterBodyPart)"
}
