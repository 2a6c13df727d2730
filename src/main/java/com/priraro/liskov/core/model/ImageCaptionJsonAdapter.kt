/*
 * Reads and writes ImageCaption as a JSON object with a single textJson key. fromJson matches each
 * name against options, passes the textJson value to a nested list-of-maps adapter and skips every
 * other key. toJson always writes the textJson name, followed by whatever the nested adapter
 * outputs.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ImageCaptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageCaption>() {
  /**
   * Name index 0 here must line up with the 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("textJson")

  private val nullableListOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any?>>?> =
      moshi.adapter(Types.newParameterizedType(
      List::class.java, Types.newParameterizedType(
          Map::class.java, java.lang.String::class.java, Any::class.java)), emptySet(), "textJson")

  override fun fromJson(reader: JsonReader): ImageCaption {
    // Stays null when the key is absent and also when its value is null, so both cases yield a
    // caption with null textJson.
    var textJson: List<Map<String, Any?>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> textJson = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageCaption(
        textJson = textJson
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageCaption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("textJson")
    nullableListOfMapOfStringAnyAdapter.toJson(writer, value_.textJson)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ImageCaption)"
}
