/*
 * Converts CentralSearchResultItem to and from JSON objects, passing strings, the content type and
 * the nested image to adapters that Moshi supplies when this adapter is built. fromJson walks the
 * object's keys once and stores each recognised value in a nullable local. It builds the item only
 * after endObject, so checks for missing keys come last. Five keys must end up non-null, and only
 * image may be missing or null; toJson writes every field in a fixed order under its JSON key.
 */
package com.priraro.liskov.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class CentralSearchResultItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CentralSearchResultItem>() {
  /**
   * Positions 0 to 5 here are the branch numbers used in fromJson, so reordering the keys means
   * renumbering the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("headline", "rubric", "url", "contentType", "contentId",
      "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "headline")

  private val searchContentTypeAdapter: JsonAdapter<SearchContentType> =
      moshi.adapter(SearchContentType::class.java, emptySet(), "contentType")

  /**
   * The nested image is read by the adapter Moshi returns for CentralImage, and its result is
   * stored without a null check.
   */
  private val nullableCentralImageAdapter: JsonAdapter<CentralImage?> = moshi.adapter(CentralImage::class.java, emptySet(), "image")

  public override fun fromJson(reader: JsonReader): CentralSearchResultItem {
    var headline: String? = null
    var rubric: String? = null
    var url: String? = null
    var contentType: SearchContentType? = null
    var contentId: String? = null
    var image: CentralImage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required key fails at once on an explicit JSON null; a missing key is reported only
        // after the loop.
        0 -> headline = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("headline", "headline",
            reader)

        1 -> rubric = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("rubric", "rubric", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
        3 -> contentType = searchContentTypeAdapter.fromJson(reader) ?: throw
            JsonExceptions.unexpectedNull("contentType", "contentType", reader)

        4 -> contentId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contentId", "contentId",
            reader)

        5 -> image = nullableCentralImageAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are skipped whole, even one holding a nested array or object, so
          // extra fields are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with headline, rubric, url, contentType and contentId but no image gives
    // an item whose image is null; leaving out contentId instead throws the missing-property error
    // here.
    return CentralSearchResultItem(
      headline = headline ?: throw JsonExceptions.missingProperty("headline", "headline", reader),
      rubric = rubric ?: throw JsonExceptions.missingProperty("rubric", "rubric", reader),
      url = url ?: throw JsonExceptions.missingProperty("url", "url", reader),
      contentType = contentType ?: throw JsonExceptions.missingProperty("contentType", "contentType", reader),
      contentId = contentId ?: throw JsonExceptions.missingProperty("contentId", "contentId", reader),
      image = image,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CentralSearchResultItem?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("rubric")
    stringAdapter.toJson(writer, value_.rubric)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("contentType")
    searchContentTypeAdapter.toJson(writer, value_.contentType)
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("image")
    nullableCentralImageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CentralSearchResultItem)"
}
