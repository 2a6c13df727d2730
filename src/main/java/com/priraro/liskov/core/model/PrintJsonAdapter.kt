/*
 * Reads and writes Print objects with Moshi's streaming API. fromJson gathers the four known keys
 * into locals in any order and skips others. It checks required ones only once the object closes.
 * toJson emits every key in a fixed order, including a null printSection.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PrintJsonAdapter(moshi: Moshi) : JsonAdapter<Print>() {
  public override fun fromJson(reader: JsonReader): Print {
    var title: String? = null
    var flyTitle: String? = null
    var rubric: String? = null
    var section: PrintSection? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow options: 0 is title, 1 flyTitle, 2 rubric, 3 printSection and -1 unknown.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        1 -> flyTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("flyTitle",
            "flyTitle", reader)
        2 -> rubric = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rubric", "rubric",
            reader)
        // A JSON null and an absent printSection both leave section null without error.
        3 -> section = nullablePrintSectionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys throw in argument order, so an object lacking both title and rubric
    // reports title.
    return Print(
        title = title ?: throw missingProperty("title", "title", reader),
        flyTitle = flyTitle ?: throw missingProperty("flyTitle", "flyTitle", reader),
        rubric = rubric ?: throw missingProperty("rubric", "rubric", reader),
        section = section
    )
  }

  /**
   * A null Print throws rather than being written as null, so callers that need null output must
   * wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: Print?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("flyTitle")
    stringAdapter.toJson(writer, value_.flyTitle)
    writer.name("rubric")
    stringAdapter.toJson(writer, value_.rubric)
    // The JSON key is printSection even though the property is section, matching the @Json name on
    // Print.
    writer.name("printSection")
    nullablePrintSectionAdapter.toJson(writer, value_.section)
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Print").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("title", "flyTitle", "rubric",
      "printSection")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullablePrintSectionAdapter: JsonAdapter<PrintSection?> =
      moshi.adapter(PrintSection::class.java, emptySet(), "section")
}
