/*
 * Reads the JSON object whose article key holds ad sizes and writes it back under the same key.
 * The nested object is handed to the adapter Moshi supplies for RemoteConfig.AdSizes. The article
 * key must be present and non-null.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_ArticleAdSizesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteConfig.ArticleAdSizes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  /**
   * The nested adapter is obtained once, when this adapter is built, and is then reused for every
   * read and write.
   */
  private val adSizesAdapter: JsonAdapter<RemoteConfig.AdSizes> =
      moshi.adapter<RemoteConfig.AdSizes>(RemoteConfig.AdSizes::class.java, emptySet(), "adSizes")

  override fun fromJson(reader: JsonReader): RemoteConfig.ArticleAdSizes {
      var adSizes: RemoteConfig.AdSizes? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            // A JSON null under article is rejected rather than stored.
            0 -> adSizes = adSizesAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("adSizes", "article", reader)
        }
      }

      reader.endObject()
      // If article never appeared in the object, the read fails with a missing-property error.
      return RemoteConfig.ArticleAdSizes(adSizes ?: throw JsonExceptions.missingProperty("adSizes", "article", reader))
  }

  override fun toJson(writer: JsonWriter, value: RemoteConfig.ArticleAdSizes?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("article")
      adSizesAdapter.toJson(writer, value.adSizes)
      writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.ArticleAdSizes)"
}
