/*
 * Converts HostBodyPart to and from a JSON object with a string "type" and an array "items" of
 * hosts. The constructor fetches a String adapter and a List<ShowHost> adapter from Moshi. List
 * elements are handled entirely by whatever adapter Moshi resolves for ShowHost. Reading accepts
 * keys in any order, skips unknown ones and checks presence only after the object is consumed.
 * Writing always emits type, then items.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.priraro.liskov.core.model.podcast.ShowHost
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class HostBodyPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HostBodyPart>() {
  /**
   * Index 0 is type and index 1 is items in the when below, so the two must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "items")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val listOfShowHostAdapter: JsonAdapter<List<ShowHost>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShowHost::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): HostBodyPart {
    reader.beginObject()
    var type: String? = null
    var items: List<ShowHost>? = null
    while (reader.hasNext()) {
      // index of the matched property name in options, -1 if unknown
      when (reader.selectName(options)) {
        -1 -> {
          // unknown property: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type =
              stringAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("type", "type",
                      reader)
        }
        // An explicit null items value fails, but an empty array [] is accepted and gives an empty
        // list.
        1 -> {
          items =
              listOfShowHostAdapter.fromJson(reader)
                  ?: throw JsonExceptions.unexpectedNull("items", "items",
                      reader)
        }
      }
    }
    reader.endObject()
    return HostBodyPart(
        type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
        items = items ?: throw JsonExceptions.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HostBodyPart?) {
    // Passing null throws unless the adapter is wrapped with nullSafe(), which deals with null
    // before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("items")
    listOfShowHostAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HostBodyPart)"
}
