package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts between Overrides and a JSON object with four optional keys. One nullable String
 * adapter serves the three text fields, and teaserImage goes to the Image adapter Moshi supplies.
 * fromJson never fails because a key is absent: a key that is missing or set to null leaves that
 * property null, so the two cases cannot be told apart afterwards. toJson always names all four
 * keys.
 */
class OverridesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Overrides>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flyTitle", "headline", "rubric",
      "teaserImage")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "flyTitle")

  private val nullableImageAdapter: JsonAdapter<Image?> =
      moshi.adapter(Image::class.java, emptySet(), "teaserImage")

  override fun fromJson(reader: JsonReader): Overrides {
    var flyTitle: String? = null
    var headline: String? = null
    var rubric: String? = null
    var teaserImage: Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means no option matched; the unread name is skipped before its value.
      when (reader.selectName(options)) {
        0 -> flyTitle = nullableStringAdapter.fromJson(reader)
        1 -> headline = nullableStringAdapter.fromJson(reader)
        2 -> rubric = nullableStringAdapter.fromJson(reader)
        3 -> teaserImage = nullableImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Overrides(
        flyTitle = flyTitle,
        headline = headline,
        rubric = rubric,
        teaserImage = teaserImage,
    )
  }

  /**
   * Null properties are passed to the adapters as null; whether the key then appears depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Overrides?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flyTitle")
    nullableStringAdapter.toJson(writer, value_.flyTitle)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value_.headline)
    writer.name("rubric")
    nullableStringAdapter.toJson(writer, value_.rubric)
    writer.name("teaserImage")
    nullableImageAdapter.toJson(writer, value_.teaserImage)
    writer.endObject()
  }

  /**
   * 31 is the exact length of GeneratedJsonAdapter(Overrides).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Overrides").append(')')
    }
}
