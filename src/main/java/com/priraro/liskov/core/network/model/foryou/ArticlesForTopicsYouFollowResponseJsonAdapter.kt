/*
 * Converts ArticlesForTopicsYouFollowResponse to and from JSON, handing the nested "data" object
 * to the adapter Moshi supplies for ArticlesForTopicsYouFollowData. Unlike the inner list, "data"
 * is required: reading fails if the key is absent or holds null, while unknown keys are skipped.
 * Writing wraps the inner object under a single "data" key.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticlesForTopicsYouFollowResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticlesForTopicsYouFollowResponse>() {
  /**
   * selectName returns 0 for "data" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val articlesForTopicsYouFollowDataAdapter:
      JsonAdapter<ArticlesForTopicsYouFollowData> =
      moshi.adapter<ArticlesForTopicsYouFollowData>(ArticlesForTopicsYouFollowData::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ArticlesForTopicsYouFollowResponse").append(')') }

  override fun fromJson(reader: JsonReader): ArticlesForTopicsYouFollowResponse {
    var data_: ArticlesForTopicsYouFollowData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for "data" throws at once instead of being stored, because the property
            // is non-null.
            data_ = articlesForTopicsYouFollowDataAdapter.fromJson(reader) ?: throw unexpectedNull("data_",
                "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object has been read, so a null here means the "data" key
    // never appeared.
    return ArticlesForTopicsYouFollowResponse(
        data_ ?: throw missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticlesForTopicsYouFollowResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    articlesForTopicsYouFollowDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
