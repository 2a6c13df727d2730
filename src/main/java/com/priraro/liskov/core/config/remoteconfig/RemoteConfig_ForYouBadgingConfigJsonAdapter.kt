/*
 * Converts ForYouBadgingConfig to and from JSON in which every key is optional, and an absent key
 * falls back to the class's own default. fromJson records which of the three keys it read in a
 * bitmask, clearing one bit per key. When all three were present it calls the primary constructor
 * directly. Otherwise it looks up, caches and calls the Kotlin default-argument constructor with
 * that mask. toJson always writes all three keys.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

/** GeneratedJsonAdapter for [RemoteConfig.ForYouBadgingConfig] */
public class RemoteConfig_ForYouBadgingConfigJsonAdapter : JsonAdapter<RemoteConfig.ForYouBadgingConfig> {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "dismissDurationHours",
      "enableNewLabel",
      "enableRedDot",
  )

  private val intAdapter: JsonAdapter<Int>

  private val booleanAdapter: JsonAdapter<Boolean>

  /**
   * Looked up once and reused; if two threads race, each may look it up and store it, and either
   * result works.
   */
  @Volatile
  private var constructorRef: Constructor<RemoteConfig.ForYouBadgingConfig>? = null

  public constructor(moshi: Moshi) {
    this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "dismissDurationHours")
    this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "enableNewLabel")
  }

  public override fun fromJson(reader: JsonReader): RemoteConfig.ForYouBadgingConfig {
    // These start non-null so the constructor arguments below are never null; where a key was
    // absent, the default-argument constructor uses the declared default instead.
    var dismissDurationHours: Int? = 0
    var enableNewLabel: Boolean? = false
    var enableRedDot: Boolean? = false
    // Starts with all bits set; bits 0, 1 and 2 are cleared for dismissDurationHours,
    // enableNewLabel and enableRedDot respectively.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null still fails here; only an absent key gets the default.
          dismissDurationHours = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "dismissDurationHours", "dismissDurationHours", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          enableNewLabel = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("enableNewLabel",
              "enableNewLabel", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          enableRedDot = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("enableRedDot",
              "enableRedDot", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three low bits cleared means every key was read. With only enableRedDot present, the
    // mask is -1 and 0xfffffffb, which differs from 0xfffffff8, so the reflective path runs with
    // bits 0 and 1 still set.
    if (mask0 == 0xfffffff8.toInt()) {
      return RemoteConfig.ForYouBadgingConfig(
          dismissDurationHours = dismissDurationHours!!,
          enableNewLabel = enableNewLabel!!,
          enableRedDot = enableRedDot!!,
      )
    } else {
      val localConstructor: Constructor<RemoteConfig.ForYouBadgingConfig> = this.constructorRef ?:
          RemoteConfig.ForYouBadgingConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          dismissDurationHours,
          enableNewLabel,
          enableRedDot,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteConfig.ForYouBadgingConfig?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dismissDurationHours")
    intAdapter.toJson(writer, value_.dismissDurationHours)
    writer.name("enableNewLabel")
    booleanAdapter.toJson(writer, value_.enableNewLabel)
    writer.name("enableRedDot")
    booleanAdapter.toJson(writer, value_.enableRedDot)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.ForYouBadgingConfig)"
}
