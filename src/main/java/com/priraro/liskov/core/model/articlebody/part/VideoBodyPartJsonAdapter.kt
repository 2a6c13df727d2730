/*
 * Converts VideoBodyPart to and from a JSON object with five string keys. Reading puts each key
 * into a nullable local in whatever order the keys arrive, then builds the object only after
 * endObject. This gives each field two ways to fail: an explicit null fails at once, and an absent
 * key fails after the whole object has been read. Writing emits the keys in a fixed order, so the
 * output reads back through fromJson.
 */
package com.priraro.liskov.core.model.articlebody.part

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class VideoBodyPartJsonAdapter(moshi: Moshi) : JsonAdapter<VideoBodyPart>() {
  /**
   * The position of each key here sets the index selectName returns, so this order must stay
   * aligned with the when branches 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("type", "url", "videoId", "title", "thumbnailImage")

  /**
   * This one string adapter serves all five fields, not just type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): VideoBodyPart {
    var type: String? = null
    var url: String? = null
    var videoId: String? = null
    var title: String? = null
    var thumbnailImage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "type",
              "type",
              reader,
            )
        }

        1 -> {
          url = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "url",
              "url",
              reader,
            )
        }

        2 -> {
          videoId = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "videoId",
              "videoId",
              reader,
            )
        }

        3 -> {
          title = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "title",
              "title",
              reader,
            )
        }

        4 -> {
          // Both the Kotlin name thumbnailImageUrl and the JSON name thumbnailImage are passed,
          // because this is the one field whose names differ.
          thumbnailImage = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "thumbnailImageUrl",
              "thumbnailImage",
              reader,
            )
        }

        -1 -> {
          // Keys missing from options give -1, and both the name and the value are skipped, so
          // unknown keys are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoBodyPart(
      type ?: throw JsonExceptions.missingProperty("type", "type", reader),
      url ?: throw JsonExceptions.missingProperty("url", "url", reader),
      videoId ?: throw JsonExceptions.missingProperty("videoId", "videoId", reader),
      title ?: throw JsonExceptions.missingProperty("title", "title", reader),
      thumbnailImage ?: throw JsonExceptions.missingProperty(
        "thumbnailImageUrl",
        "thumbnailImage",
        reader,
      ),
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoBodyPart?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    // Keys go out in the same order as options, and thumbnailImageUrl is written under
    // thumbnailImage so that it reads back through branch 4.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("videoId")
    stringAdapter.toJson(writer, value_.videoId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("thumbnailImage")
    stringAdapter.toJson(writer, value_.thumbnailImageUrl)
    writer.endObject()
  }

  /**
   * 35 is the character count of the text passed with it.
   */
  override fun toString(): String = "GeneratedJsonAdapter(VideoBodyPart)"
}
