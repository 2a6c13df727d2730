/*
 * Maps JobTitleDto to and from a JSON object with a single required string key "label". Unknown
 * keys are skipped on read, and the label is checked twice: once for an explicit null and once for
 * absence after the object closes.
 */
package com.priraro.liskov.core.network.model.enterprise

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JobTitleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JobTitleDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "label")

  public override fun fromJson(reader: JsonReader): JobTitleDto {
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext())  {
      when (reader.selectName(options)) {
        0 -> {
          // Example: {"label":null} throws here, while {} gets through the loop and reaches the
          // missing-property throw below.
          label = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("label",
              "label", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JobTitleDto(
        label = label ?: throw JsonExceptions.missingProperty("label", "label", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value: JobTitleDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("label")
      // Because label is non-null, the output always carries a string value for it.
      stringAdapter.toJson(writer, value.label)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JobTitleDto)"}
