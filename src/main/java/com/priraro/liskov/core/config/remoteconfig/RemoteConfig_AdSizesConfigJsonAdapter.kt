/*
 * Reads and writes an AdSizesConfig as a JSON object with one recognised key, "adSizes", which
 * fills the articleAdSizes property. The nested value goes to the ArticleAdSizes adapter that was
 * obtained from Moshi at construction, so any strictness comes from that adapter. A missing key,
 * an explicit null or an object holding only unknown keys all leave articleAdSizes null instead of
 * failing the read.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RemoteConfig_AdSizesConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.AdSizesConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("adSizes")

  private val nullableArticleAdSizesAdapter: JsonAdapter<RemoteConfig.ArticleAdSizes?> =
      moshi.adapter(RemoteConfig.ArticleAdSizes::class.java, emptySet(), "articleAdSizes")

  public override fun fromJson(reader: JsonReader): RemoteConfig.AdSizesConfig {
    var articleAdSizes: RemoteConfig.ArticleAdSizes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "adSizes" key overwrites the earlier value. An explicit JSON null is accepted
        // because the property is nullable.
        0 -> articleAdSizes = nullableArticleAdSizesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped to stay aligned on the next key. For example, {"foo":[1,2],"adSizes":null}
          // yields AdSizesConfig(null).
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteConfig.AdSizesConfig(
        articleAdSizes = articleAdSizes,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RemoteConfig.AdSizesConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adSizes")
    nullableArticleAdSizesAdapter.toJson(writer, `value`.articleAdSizes)
    writer.endObject()
  }

  /**
   * The capacity of 48 equals the 21 + 26 + 1 characters appended, so the builder never has to
   * grow.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.AdSizesConfig").append(')') }
}
