/*
 * Reads and writes MultivariateConfig, whose only content is the string under "variant", for
 * example {"variant": "B"}. fromJson takes that value, skips any other keys, and throws if the key
 * is missing or null. toJson writes back the single key.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_MultivariateConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.MultivariateConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("variant")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "variant")

  public override fun fromJson(reader: JsonReader): RemoteConfig.MultivariateConfig {
    reader.beginObject()
    var variant: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null makes the String adapter return null, which becomes an unexpectedNull error
        // naming "variant".
        0 ->
            variant = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("variant",
                "variant", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (variant == null) {
      throw JsonExceptions.missingProperty("variant", "variant", reader)
    }
    return RemoteConfig.MultivariateConfig(variant)
  }

  /**
   * Passing null throws NullPointerException, so callers writing an optional value need the
   * nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value: RemoteConfig.MultivariateConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("variant")
    stringAdapter.toJson(writer, value.variant)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.MultivariateConfig)"
}
