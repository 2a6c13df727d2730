/*
 * Converts ForYouApiContentIdentity to and from a JSON object with Moshi's streaming API. fromJson
 * walks the object's names, sends each known key to the adapter for its type and skips the rest.
 * Because every field is nullable, no key is required, and an empty object {} gives all three
 * properties as null. toJson always writes all three names, with null for null properties.
 */
package com.priraro.liskov.core.network.model.foryou

import com.priraro.liskov.core.model.foryou.ForYouApiContentIdentityArticleType
import com.priraro.liskov.core.model.foryou.ForYouApiMediaType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ForYouApiContentIdentityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ForYouApiContentIdentity>() {
  /**
   * selectName returns indices 0, 1 and 2 for these names, and those indices pick the branches in
   * fromJson. Keep this order in step with them.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("article_type", "lead_media_type", "force_app_web_view")

  private val nullableForYouApiContentIdentityArticleTypeAdapter:
      JsonAdapter<ForYouApiContentIdentityArticleType?> = moshi.adapter(ForYouApiContentIdentityArticleType::class.java, emptySet(), "articleType")

  private val nullableForYouApiMediaTypeAdapter: JsonAdapter<ForYouApiMediaType?> =
      moshi.adapter(ForYouApiMediaType::class.java, emptySet(), "leadMediaType")

  /**
   * javaObjectType gives the boxed Boolean to match the nullable property, unlike the primitive
   * class the bookmark adapter uses for its required flag.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forceAppWebView")

  override fun fromJson(reader: JsonReader): ForYouApiContentIdentity {
    var articleTypeValue: ForYouApiContentIdentityArticleType? = null
    var leadMediaTypeValue: ForYouApiMediaType? = null
    var forceAppWebViewValue: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Each adapter reads its own value, including a literal null. If a key appears twice, the
      // later value replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> articleTypeValue = nullableForYouApiContentIdentityArticleTypeAdapter.fromJson(reader)
        1 -> leadMediaTypeValue = nullableForYouApiMediaTypeAdapter.fromJson(reader)
        2 -> forceAppWebViewValue = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return ForYouApiContentIdentity(
      articleType = articleTypeValue,
      leadMediaType = leadMediaTypeValue,
      forceAppWebView = forceAppWebViewValue,
    )
  }

  override fun toJson(writer: JsonWriter, value: ForYouApiContentIdentity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null properties are handed to the writer rather than left out. Whether they appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("article_type")
    nullableForYouApiContentIdentityArticleTypeAdapter.toJson(writer, value.articleType)
    writer.name("lead_media_type")
    nullableForYouApiMediaTypeAdapter.toJson(writer, value.leadMediaType)
    writer.name("force_app_web_view")
    nullableBooleanAdapter.toJson(writer, value.forceAppWebView)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ForYouApiContentIdentity)"
}
