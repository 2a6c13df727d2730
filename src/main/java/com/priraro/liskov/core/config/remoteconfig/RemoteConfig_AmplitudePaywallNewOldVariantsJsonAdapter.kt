/*
 * Maps a JSON object with one boolean key, marketing_cards_enabled, to and from its config type
 * through Moshi's boolean adapter. fromJson skips unknown keys and requires the flag to be present
 * and non-null. toJson writes the flag back under the same key.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_AmplitudePaywallNewOldVariantsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteConfig.AmplitudePaywallNewOldVariants>() {
  private val options: JsonReader.Options = JsonReader.Options.of("marketing_cards_enabled")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "marketingCardsEnabled")

  override fun fromJson(reader: JsonReader): RemoteConfig.AmplitudePaywallNewOldVariants {
      var marketingCardsEnabled: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // An unknown key makes selectName return -1, and that key is skipped together with its
        // value.
        when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            // An explicit null is rejected here. A repeated key keeps the last value read.
            0 -> marketingCardsEnabled = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("marketingCardsEnabled", "marketing_cards_enabled", reader)
        }
      }

      reader.endObject()
      // An empty object fails with a missing-property error instead of falling back to false,
      // because the local only becomes non-null when the key was read.
      return RemoteConfig.AmplitudePaywallNewOldVariants(marketingCardsEnabled ?: throw JsonExceptions.missingProperty("marketingCardsEnabled", "marketing_cards_enabled", reader))
  }

  override fun toJson(writer: JsonWriter, value: RemoteConfig.AmplitudePaywallNewOldVariants?) {
      // Writing a null config throws instead of emitting JSON null.
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("marketing_cards_enabled")
      booleanAdapter.toJson(writer, value.marketingCardsEnabled)
      writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.AmplitudePaywallNewOldVariants)"
}
