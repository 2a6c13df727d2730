/*
 * Converts Speaker to and from a JSON object with Moshi. fromJson reads keys in any order and
 * matches each one by index against the options table. The required name goes through a String
 * adapter with a null check, and the four optional fields go through a nullable String adapter
 * with no check. After the object closes, only name is enforced. toJson writes all five names back
 * in a fixed order.
 */
package com.priraro.liskov.core.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class SpeakerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Speaker>() {
  /**
   * Index 0 is the only required key; indices 1 to 4 feed the optional fields, and -1 marks any
   * unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "designation",
        "title",
        "imageUrl",
        "bio",
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")


  /**
   * Used for designation, title, imageUrl and bio, whose results are stored without any null
   * check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "designation")

  override fun fromJson(reader: JsonReader): Speaker {
    reader.beginObject()
    var name: String? = null
    var designation: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var bio: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw JsonExceptions.unexpectedNull("name", "name", reader)
          }
        }
        // For optional fields, a JSON null and an absent key both leave the value null, so the two
        // cases cannot be told apart afterwards.
        1 -> {
          designation = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          bio = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only name is enforced: {"name":"A"} yields a Speaker whose other four fields are null.
    if (name == null) {
      throw JsonExceptions.missingProperty("name", "name", reader)
    }
    return Speaker(
        name = name,
        designation = designation,
        title = title,
        imageUrl = imageUrl,
        bio = bio,
    )
  }

  /**
   * Writes all five names in a fixed order; how a null optional value appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Speaker?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("designation")
    nullableStringAdapter.toJson(writer, value_.designation)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("bio")
    nullableStringAdapter.toJson(writer, value_.bio)
    writer.endObject()
  }

  /**
   * 29 is the length of "GeneratedJsonAdapter(Speaker)".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Speaker").append(')')
    }
}
