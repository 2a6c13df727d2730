/*
 * Converts VideoSource objects to and from JSON objects with Moshi. The constructor gets one
 * adapter per value type from the given Moshi instance, and both fromJson and toJson send every
 * field through those adapters. Reading stores values in local variables and builds the object
 * only after the whole JSON object is read, so url is the only key that must be present and
 * non-null.
 */
package com.priraro.liskov.core.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class VideoSourceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoSource>() {
  /**
   * Key order matters: selectName returns a key's position in this list, and the numbered when
   * branches in fromJson must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "codecs", "type", "ext_x_version", "profiles",
      "dvr")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codecs")

  private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "dvr")

  public override fun fromJson(reader: JsonReader): VideoSource {
    var url: String? = null
    var codecs: String? = null
    var type: String? = null
    var extXVersion: String? = null
    var profiles: String? = null
    var dvr: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for url fails here at once, while a missing url is caught after the loop; a
        // repeated key simply overwrites the earlier value.
        0 -> url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
        1 -> codecs = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> extXVersion = nullableStringAdapter.fromJson(reader)
        4 -> profiles = nullableStringAdapter.fromJson(reader)
        5 -> dvr = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys, e.g. "extra":1, are skipped as a name and value pair so the loop can go
          // on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"url":"a","dvr":true} gives VideoSource(url="a", dvr=true) with the other four
    // fields null.
    return VideoSource(
      url = url ?: throw JsonExceptions.missingProperty("url", "url", reader),
      codecs = codecs,
      type = type,
      extXVersion = extXVersion,
      profiles = profiles,
      dvr = dvr,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VideoSource?): Unit {
    // A null object is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("codecs")
    nullableStringAdapter.toJson(writer, value_.codecs)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("ext_x_version")
    nullableStringAdapter.toJson(writer, value_.extXVersion)
    writer.name("profiles")
    nullableStringAdapter.toJson(writer, value_.profiles)
    writer.name("dvr")
    nullableBooleanAdapter.toJson(writer, value_.dvr)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(VideoSource)"
}
