/*
 * Reads and writes Image as a JSON object. fromJson walks the object's keys once, matching each
 * against options by index, storing each value in a local and skipping unknown keys. After
 * endObject it builds the Image, throwing if id, url or type never appeared. Required keys reject
 * an explicit null, while headline and regionsAllowed take their defaults only when the key is
 * absent. toJson writes all ten keys in declaration order, each through the same adapter that
 * fromJson uses.
 */
package com.priraro.liskov.core.model

import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

public class ImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Image>() {
  /**
   * The position of each name is its branch number in fromJson, so reordering or inserting a name
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "headline", "url", "regionsAllowed", "type", "width",
      "height", "credit", "caption", "imageCreditType")

  /**
   * Shared by id, headline and url, which are all non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, java.lang.String::class.java), emptySet(), "regionsAllowed")

  private val imageTypeAdapter: JsonAdapter<ImageType> = moshi.adapter(ImageType::class.java, emptySet(), "type")

  /**
   * Shared by width and height; an explicit null and an absent key both leave them null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "credit")

  private val nullableImageCaptionAdapter: JsonAdapter<ImageCaption?> =
      moshi.adapter(ImageCaption::class.java, emptySet(), "caption")

  private val nullableImageCreditTypeAdapter: JsonAdapter<ImageCreditType?> =
      moshi.adapter(ImageCreditType::class.java, emptySet(), "imageCreditType")

  override fun fromJson(reader: JsonReader): Image {
    // Required fields start null so that a key that never appears can be detected when the Image
    // is built.
    var id: String? = null
    var headline: String = ""
    var url: String? = null
    var regionsAllowed: List<String> = kotlin.collections.emptyList<kotlin.String>()
    var type: ImageType? = null
    var width: Int? = null
    var height: Int? = null
    var credit: String? = null
    var caption: ImageCaption? = null
    // Matches the data class default, but an explicit JSON null overwrites it, giving null rather
    // than UNKNOWN.
    var imageCreditType: ImageCreditType? = ImageCreditType.UNKNOWN
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value wins, because each branch simply reassigns its
      // local.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        // An explicit null headline throws instead of falling back to the empty string, and the
        // default survives only when the key is absent: {} keeps "" but {"headline":null} fails.
        1 -> headline = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("headline",
            "headline", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url",
            reader)
        3 -> regionsAllowed = listOfStringAdapter.fromJson(reader) ?: throw
            JsonExceptions.unexpectedNull("regionsAllowed", "regionsAllowed", reader)
        4 -> type = imageTypeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type",
            reader)
        5 -> width = nullableIntAdapter.fromJson(reader)
        6 -> height = nullableIntAdapter.fromJson(reader)
        7 -> credit = nullableStringAdapter.fromJson(reader)
        8 -> caption = nullableImageCaptionAdapter.fromJson(reader)
        9 -> imageCreditType = nullableImageCreditTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are detected only here, after the whole object has been consumed, so
    // that error is raised at the end of the object rather than partway through it.
    return Image(
        id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
        headline = headline,
        url = url ?: throw JsonExceptions.missingProperty("url", "url", reader),
        regionsAllowed = regionsAllowed,
        type = type ?: throw JsonExceptions.missingProperty("type", "type", reader),
        width = width,
        height = height,
        credit = credit,
        caption = caption,
        imageCreditType = imageCreditType
    )
  }

  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("regionsAllowed")
    listOfStringAdapter.toJson(writer, value_.regionsAllowed)
    writer.name("type")
    imageTypeAdapter.toJson(writer, value_.type)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("credit")
    nullableStringAdapter.toJson(writer, value_.credit)
    writer.name("caption")
    nullableImageCaptionAdapter.toJson(writer, value_.caption)
    writer.name("imageCreditType")
    nullableImageCreditTypeAdapter.toJson(writer, value_.imageCreditType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Image)"
}
