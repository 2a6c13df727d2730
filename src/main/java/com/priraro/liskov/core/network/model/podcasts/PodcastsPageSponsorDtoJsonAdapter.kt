/*
 * Converts between JSON objects and PodcastsPageSponsorDto using Moshi's streaming reader and
 * writer. fromJson matches each key against the options table by index and hands the value to a
 * shared nullable String or PodcastsPageLogoDto adapter. It also records in a bitmask which keys
 * appeared. When all nine keys appeared it calls the normal constructor; otherwise it reflectively
 * calls the Kotlin default-argument constructor with that mask, so absent properties take their
 * declared defaults. toJson writes the same nine keys in the same order.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class PodcastsPageSponsorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastsPageSponsorDto>() {
  /**
   * The order here fixes the index selectName returns, and index i pairs with mask bit 1 shl i in
   * fromJson, so inserting a name means renumbering both the branches and the bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "label",
      "description",
      "ctaUrl",
      "logoLightUrl",
      "logoDarkUrl",
      "logoLight",
      "logoDark"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullablePodcastsPageLogoDtoAdapter:
      JsonAdapter<PodcastsPageLogoDto?> = moshi.adapter(PodcastsPageLogoDto::class.java, emptySet(), "logoLight")

  /**
   * Default-argument constructor, looked up on first need and then reused; volatile so a lookup
   * done on one thread is seen by others. Concurrent first calls may each do the lookup, which
   * only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<PodcastsPageSponsorDto>? = null

  override fun fromJson(reader: JsonReader): PodcastsPageSponsorDto? {
    // Starts with every bit set, and each key read clears its bit, so a bit still set marks a
    // property missing from the JSON. An explicit JSON null still clears the bit, and a repeated
    // key overwrites the earlier value.
    var mask: Int = -1
    var id: String? = null
    var name: String? = null
    var label: String? = null
    var description: String? = null
    var ctaUrl: String? = null
    var logoLightUrl: String? = null
    var logoDarkUrl: String? = null
    var logoLight: PodcastsPageLogoDto? = null
    var logoDark: PodcastsPageLogoDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          ctaUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          logoLightUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 32.inv()
        }
        6 -> {
          logoDarkUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 64.inv()
        }
        7 -> {
          logoLight = nullablePodcastsPageLogoDtoAdapter.fromJson(reader)
          mask = mask and 128.inv()
        }
        8 -> {
          logoDark = nullablePodcastsPageLogoDtoAdapter.fromJson(reader)
          mask = mask and 256.inv()
        }
        -1 -> {
          // Names not in options give -1 and are skipped along with their value, so unknown keys
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -512 is the inverse of 511, meaning bits 0 through 8 are all clear, so every key was
    // present. For example, JSON with only id and name leaves mask at -4, which takes the
    // reflective branch.
    if (mask == -512) {
      return PodcastsPageSponsorDto(
          id = id,
          name = name,
          label = label,
          description = description,
          ctaUrl = ctaUrl,
          logoLightUrl = logoLightUrl,
          logoDarkUrl = logoDarkUrl,
          logoLight = logoLight,
          logoDark = logoDark
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<PodcastsPageSponsorDto>? = constructorRef
      if (localConstructor == null) {
        // Kotlin's synthetic constructor takes the nine properties, then an Int whose set bits
        // select default values, then a marker argument that is passed as null.
        localConstructor = PodcastsPageSponsorDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            PodcastsPageLogoDto::class.java,
            PodcastsPageLogoDto::class.java,
            Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          id,
          name,
          label,
          description,
          ctaUrl,
          logoLightUrl,
          logoDarkUrl,
          logoLight,
          logoDark,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PodcastsPageSponsorDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("ctaUrl")
    nullableStringAdapter.toJson(writer, value.ctaUrl)
    writer.name("logoLightUrl")
    nullableStringAdapter.toJson(writer, value.logoLightUrl)
    writer.name("logoDarkUrl")
    nullableStringAdapter.toJson(writer, value.logoDarkUrl)
    writer.name("logoLight")
    nullablePodcastsPageLogoDtoAdapter.toJson(writer, value.logoLight)
    writer.name("logoDark")
    nullablePodcastsPageLogoDtoAdapter.toJson(writer, value.logoDark)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PodcastsPageSponsorDto").append(')') }
}
