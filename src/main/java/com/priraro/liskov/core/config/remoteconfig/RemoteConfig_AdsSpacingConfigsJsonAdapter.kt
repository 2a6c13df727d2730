/*
 * Converts the ad spacing JSON object to and from RemoteConfig.AdsSpacingConfigs using Moshi.
 * Reading walks the object one key at a time and matches each of the three wire names by its index
 * in options. Every value is decoded as a Double, and the result is built only after all three
 * keys have been seen. Writing emits the same three keys in a fixed order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_AdsSpacingConfigsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteConfig.AdsSpacingConfigs>() {
  /**
   * The order of the names fixes the index that selectName returns, so the numbered branches in
   * fromJson must stay in step with this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("first_spacing", "minimum_distance", "spacing")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "firstAdSpacing")

  override fun fromJson(reader: JsonReader): RemoteConfig.AdsSpacingConfigs {
      // Null here means the key has not been seen yet. If a key appears twice, the later value
      // overwrites the earlier one.
      var firstAdSpacing: Double? = null
      var minimumSpaceBetweenAds: Double? = null
      var contentSpacing: Double? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // selectName returns -1 for a key not in options. That key and its value are skipped, so
        // extra fields never fail the parse.
        when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            // A JSON null is rejected at once with an error naming both the property and the key.
            // This is separate from the missing-key check after the loop.
            0 -> firstAdSpacing = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("firstAdSpacing", "first_spacing", reader)
            1 -> minimumSpaceBetweenAds = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("minimumSpaceBetweenAds", "minimum_distance", reader)
            2 -> contentSpacing = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contentSpacing", "spacing", reader)
        }
      }

      reader.endObject()
      // Arguments are checked left to right, so the first absent key is the one reported. For
      // example, an object holding only first_spacing fails on minimum_distance.
      return RemoteConfig.AdsSpacingConfigs(firstAdSpacing ?: throw JsonExceptions.missingProperty("firstAdSpacing", "first_spacing", reader), minimumSpaceBetweenAds ?: throw JsonExceptions.missingProperty("minimumSpaceBetweenAds", "minimum_distance", reader), contentSpacing ?: throw JsonExceptions.missingProperty("contentSpacing", "spacing", reader))
  }

  override fun toJson(writer: JsonWriter, value: RemoteConfig.AdsSpacingConfigs?) {
      // A null value is refused rather than written as JSON null. Callers that need null output
      // wrap this adapter with nullSafe().
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("first_spacing")
      doubleAdapter.toJson(writer, value.firstAdSpacing)
      writer.name("minimum_distance")
      doubleAdapter.toJson(writer, value.minimumSpaceBetweenAds)
      writer.name("spacing")
      doubleAdapter.toJson(writer, value.contentSpacing)
      writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.AdsSpacingConfigs)"
}
