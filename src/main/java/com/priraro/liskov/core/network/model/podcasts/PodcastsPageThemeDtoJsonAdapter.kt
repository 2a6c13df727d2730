/*
 * Converts between JSON objects and PodcastsPageThemeDto, delegating both light and dark to one
 * nullable PodcastsPageThemeColorsDto adapter obtained from the Moshi instance. That adapter,
 * rather than this class, parses the nested objects. fromJson tracks the two keys in a bitmask to
 * choose between the plain constructor and the cached default-argument one. toJson writes light,
 * then dark.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class PodcastsPageThemeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastsPageThemeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("light",
      "dark"
  )

  private val nullablePodcastsPageThemeColorsDtoAdapter:
      JsonAdapter<PodcastsPageThemeColorsDto?> =
      moshi.adapter(PodcastsPageThemeColorsDto::class.java, emptySet(), "light")

  @Volatile
  private var constructorRef: Constructor<PodcastsPageThemeDto>? = null

  override fun fromJson(reader: JsonReader): PodcastsPageThemeDto? {
    var mask: Int = -1
    var light: PodcastsPageThemeColorsDto? = null
    var dark: PodcastsPageThemeColorsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          light = nullablePodcastsPageThemeColorsDtoAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          dark = nullablePodcastsPageThemeColorsDtoAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown keys make selectName return -1; skipping both the name and the value leaves
          // the reader positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 (light) and 1 (dark) were both cleared. An object with neither key keeps
    // mask at -1 and still parses, giving both properties their null defaults.
    if (mask == -4) {
      return PodcastsPageThemeDto(
          light = light,
          dark = dark
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<PodcastsPageThemeDto>? = constructorRef
      if (localConstructor == null) {
        localConstructor = PodcastsPageThemeDto::class.java.getDeclaredConstructor(
            PodcastsPageThemeColorsDto::class.java,
            PodcastsPageThemeColorsDto::class.java,
            Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(light, dark, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PodcastsPageThemeDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null light or dark is passed on to the nullable adapter; whether it appears as null in the
    // output depends on the writer's serializeNulls setting.
    writer.name("light")
    nullablePodcastsPageThemeColorsDtoAdapter.toJson(writer, value.light)
    writer.name("dark")
    nullablePodcastsPageThemeColorsDtoAdapter.toJson(writer, value.dark)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PodcastsPageThemeDto").append(')') }
}
