/*
 * Converts PodcastsPageResponse to and from a JSON object whose only known key, data, is required.
 * Its value is delegated whole to the PodcastsPageData adapter supplied by Moshi. Since there is
 * no default to apply, no mask or reflective constructor is needed. A missing key and an explicit
 * null each fail with their own exception.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

@Suppress("DEPRECATION")
class PodcastsPageResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastsPageResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val podcastsPageDataAdapter: JsonAdapter<PodcastsPageData> = moshi.adapter(
      PodcastsPageData::class.java,
      emptySet(),
      "data"
  )

  override fun fromJson(reader: JsonReader): PodcastsPageResponse {
    // Stays null unless a non-null data value is read, which lets the end of the method tell when
    // the key was missing.
    var dataDto: PodcastsPageData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here at once as an unexpected null. A repeated key
          // replaces the earlier value.
          dataDto = podcastsPageDataAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "data_",
              "data",
              reader
          )
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Reached with dataDto still null only when no data key appeared, which reports a missing
    // property.
    return PodcastsPageResponse(
      data = dataDto ?: throw JsonExceptions.missingProperty(
          "data_",
          "data",
          reader
      )
    )
  }

  override fun toJson(writer: JsonWriter, value: PodcastsPageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    podcastsPageDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("PodcastsPageResponse").append(')')
  }
}
