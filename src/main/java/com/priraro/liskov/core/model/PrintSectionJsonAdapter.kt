/*
 * Converts PrintSection to and from JSON with Moshi's streaming reader and writer, using one
 * String adapter for both fields. fromJson accepts keys in any order and ignores extras, then
 * requires both. toJson always writes id before title.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PrintSectionJsonAdapter(moshi: Moshi) : JsonAdapter<PrintSection>() {
  public override fun fromJson(reader: JsonReader): PrintSection {
    var id: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is id and 1 is title, per options, and a JSON null for either throws
        // unexpectedNull right away.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"title":"Europe"} the loop ends with id still null, so missingProperty for id is
    // thrown here.
    return PrintSection(
        id = id ?: throw missingProperty("id", "id", reader),
        title = title ?: throw missingProperty("title", "title", reader)
    )
  }

  /**
   * A null value throws instead of producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: PrintSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PrintSection").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
}
