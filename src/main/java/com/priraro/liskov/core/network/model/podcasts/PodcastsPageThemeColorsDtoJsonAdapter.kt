/*
 * Converts between JSON objects and PodcastsPageThemeColorsDto, whose two colour strings share one
 * nullable String adapter. fromJson records in a bitmask which of the two keys appeared. It then
 * builds the object directly or through the cached default-argument constructor. toJson writes
 * both keys back in options order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class PodcastsPageThemeColorsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PodcastsPageThemeColorsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "textColour",
      "secondaryTextColour"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "textColour")

  /**
   * Reflective constructor, looked up on first need and then reused; volatile so the cached value
   * is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<PodcastsPageThemeColorsDto>? = null

  override fun fromJson(reader: JsonReader): PodcastsPageThemeColorsDto? {
    // Bits 0 and 1 stand for textColour and secondaryTextColour; reading a key clears its bit
    // whether its value is a string or null.
    var mask: Int = -1
    var textColour: String? = null
    var secondaryTextColour: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          textColour = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          secondaryTextColour = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Taken only when both keys were present. For example, JSON with only textColour leaves mask
    // at -2, and the defaults constructor fills secondaryTextColour with null.
    if (mask == -4) {
      return PodcastsPageThemeColorsDto(
          textColour = textColour,
          secondaryTextColour = secondaryTextColour
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<PodcastsPageThemeColorsDto>? = constructorRef
      if (localConstructor == null) {
        localConstructor = PodcastsPageThemeColorsDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(textColour, secondaryTextColour, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PodcastsPageThemeColorsDto?) {
    // Null input is rejected here; callers that need null support wrap the adapter with nullSafe,
    // as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("textColour")
    nullableStringAdapter.toJson(writer, value.textColour)
    writer.name("secondaryTextColour")
    nullableStringAdapter.toJson(writer, value.secondaryTextColour)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PodcastsPageThemeColorsDto").append(')') }
}
