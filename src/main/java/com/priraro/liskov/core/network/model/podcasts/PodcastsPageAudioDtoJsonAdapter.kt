/*
 * Converts PodcastsPageAudioDto to and from JSON with Moshi. One string adapter is shared by
 * duration and url, and a boxed-integer adapter handles durationInSeconds. fromJson marks each key
 * it reads in a bitmask. With all three keys present it calls the constructor directly; otherwise
 * it calls a cached reflective constructor that defaults the rest. toJson writes all three
 * properties in order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class PodcastsPageAudioDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PodcastsPageAudioDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "durationInSeconds", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "duration")

  /**
   * javaObjectType requests Integer rather than int, so a JSON null decodes to null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(), "durationInSeconds")

  @Volatile
  private var constructorRef: Constructor<PodcastsPageAudioDto>? = null

  public override fun fromJson(reader: JsonReader): PodcastsPageAudioDto? {
    var duration: String? = null
    var durationInSeconds: Int? = null
    var url: String? = null
    // Each bit stays set for a property that was not read, so its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          duration = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          durationInSeconds = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared, so all three keys were read. For example, {"url":"x"}
    // alone leaves -5 and takes the reflective path.
    if (mask0 == -8) {
      return PodcastsPageAudioDto(
          duration = duration,
          durationInSeconds = durationInSeconds,
          url = url,
      )
    }
    // Parameter types must match declaration order, then an int mask and the marker;
    // Int::class.javaObjectType here matches the nullable Int parameter.
    val localConstructor: Constructor<PodcastsPageAudioDto> = this.constructorRef
        ?: PodcastsPageAudioDto::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        duration,
        durationInSeconds,
        url,
        mask0,
        null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PodcastsPageAudioDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value_.duration)
    writer.name("durationInSeconds")
    nullableIntAdapter.toJson(writer, value_.durationInSeconds)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * 42 is the exact length of the returned text.
   */
  public override fun toString(): String =
      buildString(42) { append("GeneratedJsonAdapter(PodcastsPageAudioDto)") }
}
