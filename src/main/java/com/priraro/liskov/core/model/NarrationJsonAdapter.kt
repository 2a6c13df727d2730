/*
 * Converts between Narration and a JSON object with nine required keys. fromJson fills one
 * nullable local per property from shared String, Int and Boolean adapters, keeps the last value
 * when a key repeats, and skips unknown keys. A key present with JSON null fails at once with
 * unexpectedNull; a key never seen fails after the object closes with missingProperty. toJson
 * writes every key in declaration order.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NarrationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Narration>() {
  /**
   * The positions here are the indexes selectName returns, so they must stay in step with the when
   * branches below; for example, index 3 is duration.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "filename",
      "bitrate",
      "duration",
      "url",
      "album",
      "provider",
      "isAiGenerated",
      "fileHash",
  )

  /**
   * One String adapter serves all seven string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAiGenerated")

  override fun fromJson(reader: JsonReader): Narration {
    var id: String? = null
    var filename: String? = null
    var bitrate: String? = null
    var duration: Int? = null
    var url: String? = null
    var album: String? = null
    var provider: String? = null
    var isAiGenerated: Boolean? = null
    var fileHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means no option matched and the name has not been consumed, which is why that branch
      // skips the name before its value.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          filename = stringAdapter.fromJson(reader)
          if (filename == null) throw unexpectedNull("filename", "filename", reader)
        }
        2 -> {
          bitrate = stringAdapter.fromJson(reader)
          if (bitrate == null) throw unexpectedNull("bitrate", "bitrate", reader)
        }
        3 -> {
          // duration goes through Moshi's Int adapter, so a value that is not a whole number
          // within Int range is rejected by the reader.
          duration = intAdapter.fromJson(reader)
          if (duration == null) throw unexpectedNull("duration", "duration", reader)
        }
        4 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) throw unexpectedNull("url", "url", reader)
        }
        5 -> {
          album = stringAdapter.fromJson(reader)
          if (album == null) throw unexpectedNull("album", "album", reader)
        }
        6 -> {
          provider = stringAdapter.fromJson(reader)
          if (provider == null) throw unexpectedNull("provider", "provider", reader)
        }
        7 -> {
          isAiGenerated = booleanAdapter.fromJson(reader)
          if (isAiGenerated == null) throw unexpectedNull("isAiGenerated", "isAiGenerated", reader)
        }
        8 -> {
          fileHash = stringAdapter.fromJson(reader)
          if (fileHash == null) throw unexpectedNull("fileHash", "fileHash", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so only the first missing key is reported: an object
    // lacking both url and album fails naming url.
    if (id == null) {
      throw missingProperty("id", "id", reader)
    }
    if (filename == null) {
      throw missingProperty("filename", "filename", reader)
    }
    if (bitrate == null) {
      throw missingProperty("bitrate", "bitrate", reader)
    }
    if (duration == null) {
      throw missingProperty("duration", "duration", reader)
    }
    if (url == null) {
      throw missingProperty("url", "url", reader)
    }
    if (album == null) {
      throw missingProperty("album", "album", reader)
    }
    if (provider == null) {
      throw missingProperty("provider", "provider", reader)
    }
    if (isAiGenerated == null) {
      throw missingProperty("isAiGenerated", "isAiGenerated", reader)
    }
    if (fileHash == null) {
      throw missingProperty("fileHash", "fileHash", reader)
    }
    // The checks above smart-cast every local to non-null.
    return Narration(
        id = id,
        filename = filename,
        bitrate = bitrate,
        duration = duration,
        url = url,
        album = album,
        provider = provider,
        isAiGenerated = isAiGenerated,
        fileHash = fileHash,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Narration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.name("bitrate")
    stringAdapter.toJson(writer, value_.bitrate)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("album")
    stringAdapter.toJson(writer, value_.album)
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("isAiGenerated")
    booleanAdapter.toJson(writer, value_.isAiGenerated)
    writer.name("fileHash")
    stringAdapter.toJson(writer, value_.fileHash)
    writer.endObject()
  }

  /**
   * 31 is the exact length of GeneratedJsonAdapter(Narration).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Narration").append(')')
    }
}
