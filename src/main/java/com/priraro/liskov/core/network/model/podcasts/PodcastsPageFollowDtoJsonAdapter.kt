/*
 * Converts a JSON object with a single "isFollowed" key into PodcastsPageFollowDto and back.
 * fromJson records with one mask bit whether the key was present. If it was present, the primary
 * constructor is called with the value read. If it was absent, a defaults constructor is found
 * through reflection, cached and called with the mask, so the class default applies. toJson always
 * writes the key.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class PodcastsPageFollowDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PodcastsPageFollowDto>() {
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PodcastsPageFollowDto").append(')')
  }

  /**
   * Index 0 here is the case that fromJson matches for isFollowed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isFollowed",
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollowed")

  /**
   * The defaults constructor is cached here after its first reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PodcastsPageFollowDto>? = null

  public override fun fromJson(reader: JsonReader): PodcastsPageFollowDto {
    var isFollowed: Boolean? = null
    // Each cleared bit marks a parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isFollowed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Any other key and its value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so "isFollowed" appeared, even with a JSON null.
    if (mask0 == -2) {
      // All parameters were read, so the primary constructor can be used directly
      return PodcastsPageFollowDto(
          isFollowed = isFollowed,
      )
    } else {
      // Some parameters were missing: use the synthetic defaults constructor
      val localConstructor: Constructor<PodcastsPageFollowDto> = this.constructorRef
          ?: PodcastsPageFollowDto::class.java.getDeclaredConstructor(
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // mask0 is still -1 here, which marks isFollowed as absent so that its declared default is
      // used.
      return localConstructor.newInstance(
          isFollowed,
          mask0,
          null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PodcastsPageFollowDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written even when isFollowed is null; the value goes through the nullable
    // adapter.
    writer.name("isFollowed")
    nullableBooleanAdapter.toJson(writer, value_.isFollowed)
    writer.endObject()
  }
}
