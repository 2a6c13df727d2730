/*
 * Converts ParentArticle to and from JSON with Moshi's streaming reader and writer. fromJson
 * stores each known key in a local, skips unknown keys, and builds the object only after the
 * closing brace, so key order does not matter. toJson writes all six keys in a fixed order,
 * writing null for a missing image or video. The options table and the three delegate adapters are
 * built once per instance from the Moshi passed in.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ParentArticleJsonAdapter(moshi: Moshi) : JsonAdapter<ParentArticle>() {
  public override fun fromJson(reader: JsonReader): ParentArticle {
    var id: String? = null
    var title: String? = null
    var flyTitle: String? = null
    var rubric: String? = null
    var image: ArticleImage? = null
    var video: ArticleVideo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 to 5 follow the order id, title,
      // flyTitle, rubric, image, video, and -1 means a key that is not listed.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string fails at once, while an absent key is caught
        // only after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        2 -> flyTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("flyTitle",
            "flyTitle", reader)
        3 -> rubric = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rubric", "rubric",
            reader)
        4 -> image = nullableArticleImageAdapter.fromJson(reader)
        5 -> video = nullableArticleVideoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key overwrites the earlier value. A required key that never appeared throws
    // here: an object with only title yields missingProperty for id, because arguments are checked
    // in order.
    return ParentArticle(
        id = id ?: throw missingProperty("id", "id", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        flyTitle = flyTitle ?: throw missingProperty("flyTitle", "flyTitle", reader),
        rubric = rubric ?: throw missingProperty("rubric", "rubric", reader),
        image = image,
        articleVideo = video
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ParentArticle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("flyTitle")
    stringAdapter.toJson(writer, value_.flyTitle)
    writer.name("rubric")
    stringAdapter.toJson(writer, value_.rubric)
    writer.name("image")
    nullableArticleImageAdapter.toJson(writer, value_.image)
    writer.name("video")
    nullableArticleVideoAdapter.toJson(writer, value_.articleVideo)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ParentArticle").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "flyTitle",
      "rubric", "image", "video")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableArticleImageAdapter: JsonAdapter<ArticleImage?> =
      moshi.adapter(ArticleImage::class.java, emptySet(), "image")

  private val nullableArticleVideoAdapter: JsonAdapter<ArticleVideo?> =
      moshi.adapter(ArticleVideo::class.java, emptySet(), "articleVideo")
}
