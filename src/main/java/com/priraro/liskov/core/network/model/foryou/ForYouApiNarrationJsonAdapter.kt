/*
 * Reads and writes a ForYouApiNarration as a JSON object with Moshi. Only id is required; every
 * other property may be absent or null. fromJson walks the object's names once and matches each
 * against the options table by index. It sends each value to the adapter for its type, then builds
 * the object from the collected locals. toJson writes all nine names in a fixed order through the
 * same adapters, which are looked up once from the Moshi instance at construction and reused on
 * every call.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ForYouApiNarrationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouApiNarration>() {
  /**
   * selectName returns the position of a name in this list, so this order must match the branch
   * numbers in fromJson; a name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "album",
      "bitrate",
      "duration",
      "filename",
      "id",
      "provider",
      "url",
      "isAiGenerated",
      "fileHash",
  )

  /**
   * This one nullable string adapter serves album, bitrate, filename, provider, url and fileHash;
   * the trailing name only labels errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "album")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAiGenerated")

  /**
   * A duplicated key overwrites the earlier value, since each branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): ForYouApiNarration {
    reader.beginObject()
    var album: String? = null
    var bitrate: String? = null
    var duration: Int? = null
    var filename: String? = null
    var id: String? = null
    var provider: String? = null
    var url: String? = null
    var isAiGenerated: Boolean? = null
    var fileHash: String? = null
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> album = nullableStringAdapter.fromJson(reader)
        1 -> bitrate = nullableStringAdapter.fromJson(reader)
        2 -> duration = nullableIntAdapter.fromJson(reader)
        3 -> filename = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for id fails here with unexpectedNull, while an absent id is
        // caught only after endObject, as missingProperty.
        4 -> id = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("id", "id", reader)
        5 -> provider = nullableStringAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        7 -> isAiGenerated = nullableBooleanAdapter.fromJson(reader)
        8 -> fileHash = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForYouApiNarration(
        album = album,
        bitrate = bitrate,
        duration = duration,
        filename = filename,
        id = id ?: throw missingProperty("id", "id", reader),
        provider = provider,
        url = url,
        isAiGenerated = isAiGenerated,
        fileHash = fileHash
    )
  }

  override fun toJson(writer: JsonWriter, value: ForYouApiNarration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("album")
    nullableStringAdapter.toJson(writer, value.album)

    writer.name("bitrate")
    nullableStringAdapter.toJson(writer, value.bitrate)

    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)

    writer.name("filename")
    nullableStringAdapter.toJson(writer, value.filename)

    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("provider")
    nullableStringAdapter.toJson(writer, value.provider)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)

    writer.name("isAiGenerated")
    nullableBooleanAdapter.toJson(writer, value.isAiGenerated)

    writer.name("fileHash")
    nullableStringAdapter.toJson(writer, value.fileHash)

    writer.endObject()
  }

  /**
   * The capacity of 40 is the exact length of the result: 21 for the prefix, 18 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ForYouApiNarration").append(')')
    }
}
