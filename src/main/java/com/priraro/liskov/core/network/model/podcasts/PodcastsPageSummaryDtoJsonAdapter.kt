/*
 * Converts between JSON objects and PodcastsPageSummaryDto, reading totalDurationLabel with a
 * nullable String adapter and episodeCount with a nullable boxed Int adapter. fromJson records in
 * a bitmask which of the two keys appeared. It then picks either the plain constructor or the
 * cached reflective default-argument constructor. toJson writes both keys.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class PodcastsPageSummaryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastsPageSummaryDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "totalDurationLabel",
      "episodeCount"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "totalDurationLabel")

  /**
   * Int::class.javaObjectType asks Moshi for a boxed Integer adapter, so a JSON null reads as null
   * instead of failing as a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "episodeCount")

  @Volatile
  private var constructorRef: Constructor<PodcastsPageSummaryDto>? = null

  override fun fromJson(reader: JsonReader): PodcastsPageSummaryDto? {
    var mask: Int = -1
    var totalDurationLabel: String? = null
    var episodeCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalDurationLabel = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          episodeCount = nullableIntAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is the inverse of 3, so both bit 0 and bit 1 are clear. Because both defaults are null, a
    // missing key yields the same value as an explicit JSON null.
    if (mask == -4) {
      return PodcastsPageSummaryDto(
          totalDurationLabel = totalDurationLabel,
          episodeCount = episodeCount
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<PodcastsPageSummaryDto>? = constructorRef
      if (localConstructor == null) {
        localConstructor = PodcastsPageSummaryDto::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // If bit 1 of mask is still set, for example, the constructor ignores the episodeCount
      // passed here and uses its default.
      return localConstructor.newInstance(totalDurationLabel, episodeCount, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PodcastsPageSummaryDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalDurationLabel")
    nullableStringAdapter.toJson(writer, value.totalDurationLabel)
    writer.name("episodeCount")
    nullableIntAdapter.toJson(writer, value.episodeCount)
    writer.endObject()
  }

  /**
   * Capacity 44 fits the result exactly: 21 characters of prefix, 22 of class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PodcastsPageSummaryDto").append(')') }
}
