/*
 * Converts a JSON object whose tooltip_list key holds an array of strings to and from the tooltip
 * whitelist config. fromJson delegates the array to a List<String> adapter obtained from Moshi and
 * fails if the key is absent or null. toJson writes the list back under the same key.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_AmplitudeToolTipWhitelistConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteConfig.AmplitudeToolTipWhitelistConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tooltip_list")

  /**
   * The type token describes List<String>, so Moshi supplies a collection adapter that decodes
   * each element with its String adapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "configs")

  override fun fromJson(reader: JsonReader): RemoteConfig.AmplitudeToolTipWhitelistConfig {
      var configs: List<String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            // An empty array is accepted and yields an empty list. Only an absent or null
            // tooltip_list makes the read fail.
            0 -> configs = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("configs", "tooltip_list", reader)
        }
      }

      reader.endObject()
      // The key is mandatory, so an object without tooltip_list throws here instead of producing
      // an empty list.
      return RemoteConfig.AmplitudeToolTipWhitelistConfig(configs ?: throw JsonExceptions.missingProperty("configs", "tooltip_list", reader))
  }

  override fun toJson(writer: JsonWriter, value: RemoteConfig.AmplitudeToolTipWhitelistConfig?) {
      // Null values are refused, and wrapping with nullSafe() is the way to write them.
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("tooltip_list")
      listOfStringAdapter.toJson(writer, value.configs)
      writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.AmplitudeToolTipWhitelistConfig)"
}
