/*
 * Parses and writes ForYouApiPodcast JSON objects with Moshi, mapping snake_case names to the
 * Kotlin properties. fromJson reads names in any order into locals and records in a bitmask which
 * optional properties appeared. It then calls the primary constructor, or, when any were absent,
 * the Kotlin default-argument constructor found by reflection, so those parameters take their
 * declared defaults. toJson writes all eight names in a fixed order, including the nested show
 * object through its own adapter.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ForYouApiPodcastJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouApiPodcast>() {
  /**
   * Indexes here must match the branch numbers in fromJson; name 0 is the required id, and names 1
   * to 7 map to mask bits 1 to 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "duration_in_seconds", "url",
      "subscriber_content", "presentation_type", "asset_id", "show")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "duration")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "durationInSeconds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "subscriberContent")

  private val nullableForYouApiPodcastShowAdapter: JsonAdapter<ForYouApiPodcastShow?> =
      moshi.adapter(ForYouApiPodcastShow::class.java, emptySet(), "show")

  /**
   * This field is written on the first parse that needs defaults and read by later ones. Being
   * volatile, the stored constructor is seen by other threads, though concurrent first calls may
   * each look it up before one is stored.
   */
  @Volatile
  private var constructorRef: Constructor<ForYouApiPodcast>? = null

  override fun fromJson(reader: JsonReader): ForYouApiPodcast {
    reader.beginObject()
    var id: String? = null
    var duration: String? = null
    var durationInSeconds: Int? = null
    var url: String? = null
    var subscriberContent: Boolean? = null
    var presentationType: String? = null
    var assetId: String? = null
    var show: ForYouApiPodcastShow? = null
    // All bits start set, meaning every parameter takes its default. Each optional property that
    // appears clears its own bit, and bit 0 for id is never cleared.
    var mask0 = -1
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          // A present key clears the bit even when its value is JSON null, so the null read is
          // passed rather than the default.
          duration = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          durationInSeconds = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          subscriberContent = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          presentationType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          assetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          show = nullableForYouApiPodcastShowAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional properties present: call the primary constructor directly.
    return if (mask0 == -255) {
      ForYouApiPodcast(
        id = id ?: throw missingProperty("id", "id", reader),
        duration = duration,
        durationInSeconds = durationInSeconds,
        url = url,
        subscriberContent = subscriberContent,
        presentationType = presentationType,
        assetId = assetId,
        show = show
      )
    }
    else {
      // The signature is the eight property types plus the int mask and the marker parameter of
      // the synthetic default-argument constructor; reflection runs only while the cache is empty.
      val localConstructor: Constructor<ForYouApiPodcast> = this.constructorRef ?:
          ForYouApiPodcast::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, ForYouApiPodcastShow::class.java, Int::class.java,
          DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: an object with only id and url leaves mask0 at -1 and not 8, which is -9. The
      // constructor then applies defaults for duration, durationInSeconds, subscriberContent,
      // presentationType, assetId and show, and uses the passed url.
      localConstructor.newInstance(
          /* id = */id ?: throw missingProperty("id", "id", reader),
          /* duration = */duration,
          /* durationInSeconds = */durationInSeconds,
          /* url = */url,
          /* subscriberContent = */subscriberContent,
          /* presentationType = */presentationType,
          /* assetId = */assetId,
          /* show = */show,
          /* mask0 = */mask0,
          /* constructorMarker = */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ForYouApiPodcast?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("duration")
    nullableStringAdapter.toJson(writer, value.duration)

    writer.name("duration_in_seconds")
    nullableIntAdapter.toJson(writer, value.durationInSeconds)

    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)

    writer.name("subscriber_content")
    nullableBooleanAdapter.toJson(writer, value.subscriberContent)

    writer.name("presentation_type")
    nullableStringAdapter.toJson(writer, value.presentationType)

    writer.name("asset_id")
    nullableStringAdapter.toJson(writer, value.assetId)

    writer.name("show")
    nullableForYouApiPodcastShowAdapter.toJson(writer, value.show)

    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ForYouApiPodcast").append(')')
    }
}
