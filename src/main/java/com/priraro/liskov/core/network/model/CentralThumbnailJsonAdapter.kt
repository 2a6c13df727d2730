/*
 * Maps a JSON object with url, width and height keys to a CentralThumbnail and back. fromJson puts
 * each value into a nullable local as its key is met, in whatever order the keys arrive, and skips
 * unknown keys. Only after endObject does it check that all three were seen, and then it
 * constructs the object. toJson always writes the three keys in the order url, width, height.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class CentralThumbnailJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<CentralThumbnail>() {

    private val options = JsonReader.Options.of("url", "width", "height")

    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "url")

    /**
     * The same Int adapter instance decodes and encodes both width and height.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, setOf(), "width")

    override fun fromJson(reader: JsonReader): CentralThumbnail {
      var url: String? = null
      var width: Int? = null
      var height: Int? = null

      reader.beginObject()

      while (reader.hasNext()) {
        // The indexes follow the order of options: 0 is url, 1 is width and 2 is height. On -1 the
        // unknown key's name and its whole value are skipped, including nested objects or arrays.
        when (reader.selectName(options)) {
          -1 -> {

            reader.skipName()
            reader.skipValue()
          }
          0 -> url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "url", "url", reader)

          1 -> width = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "width", "width", reader)

          2 -> height = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "height", "height", reader)

        }
      }
      reader.endObject()

      // The checks run in the order url, width, height, so when several keys are missing the error
      // names url first. A key present with a null value never reaches here because it already
      // threw during the loop.
      if (url == null) {
        val exception = JsonExceptions.missingProperty("url", "url", reader)
        throw exception
      }
      if (width == null) {
        val exception = JsonExceptions.missingProperty("width", "width", reader)
        throw exception
      }
      if (height == null) {
        val exception = JsonExceptions.missingProperty("height", "height", reader)
        throw exception
      }

      return CentralThumbnail(url, width, height)
    }

    override fun toJson(writer: JsonWriter, value_: CentralThumbnail?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("url")
      stringAdapter.toJson(writer, value_.url)

      writer.name("width")
      intAdapter.toJson(writer, value_.width)

      writer.name("height")
      intAdapter.toJson(writer, value_.height)

      writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter")
        append('(')
        append("CentralThumbnail")
        append(')')
      }
  }
