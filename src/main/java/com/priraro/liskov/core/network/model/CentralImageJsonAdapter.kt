/*
 * Reads and writes CentralImage as a JSON object with one required url key, getting its string
 * adapter from Moshi when it is built. fromJson scans the keys, skips any other than url, and
 * fails when url is null or missing; toJson rejects a null image and otherwise writes only the
 * url.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class CentralImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CentralImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun fromJson(reader: JsonReader): CentralImage {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null url fails here, inside the loop; a missing url can only be found after
        // the loop, when the object is built.
        0 -> url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CentralImage(
      url = url ?: throw JsonExceptions.missingProperty("url", "url", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CentralImage?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CentralImage)"
}
