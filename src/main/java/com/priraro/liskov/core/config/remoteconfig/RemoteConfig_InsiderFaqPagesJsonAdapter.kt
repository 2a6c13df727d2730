/*
 * Converts InsiderFaqPages, an object holding two FAQ pages under "hub" and "episode", to and from
 * JSON. One InsiderFaqPage adapter, looked up once at construction, parses and writes both values,
 * so both pages follow the same shape and checks. fromJson accepts the keys in either order and
 * skips others. Both keys must be present and non-null, and toJson always writes hub before
 * episode.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class RemoteConfig_InsiderFaqPagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.InsiderFaqPages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hub", "episode")

  private val insiderFaqPageAdapter: JsonAdapter<RemoteConfig.InsiderFaqPage> =
      moshi.adapter(RemoteConfig.InsiderFaqPage::class.java, emptySet(), "hub")

  public override fun fromJson(reader: JsonReader): RemoteConfig.InsiderFaqPages {
    reader.beginObject()
    var hub: RemoteConfig.InsiderFaqPage? = null
    var episode: RemoteConfig.InsiderFaqPage? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once with unexpectedNull naming the field, instead of waiting
        // for the missing-property check.
        0 ->
            hub = insiderFaqPageAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("hub",
                "hub", reader)
        1 ->
            episode = insiderFaqPageAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                "episode", "episode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"hub": {"questions": []}} with no "episode" passes this check, then fails at the
    // next one with missingProperty("episode", ...).
    if (hub == null) {
      throw JsonExceptions.missingProperty("hub", "hub", reader)
    }
    if (episode == null) {
      throw JsonExceptions.missingProperty("episode", "episode", reader)
    }
    return RemoteConfig.InsiderFaqPages(hub, episode)
  }

  public override fun toJson(writer: JsonWriter, value: RemoteConfig.InsiderFaqPages?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hub")
    insiderFaqPageAdapter.toJson(writer, value.hub)
    writer.name("episode")
    insiderFaqPageAdapter.toJson(writer, value.episode)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.InsiderFaqPages)"
}
