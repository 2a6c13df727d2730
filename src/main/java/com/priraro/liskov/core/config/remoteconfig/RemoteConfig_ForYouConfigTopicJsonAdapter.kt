/*
 * Converts ForYouConfigTopic to and from a JSON object keyed "slug" and "name", which map to the
 * id and title properties. One String adapter reads and writes both values. fromJson accepts the
 * keys in any order, skips unknown ones, and throws if either is absent or null. toJson always
 * writes both.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

/** GeneratedJsonAdapter for [RemoteConfig.ForYouConfigTopic] */
public class RemoteConfig_ForYouConfigTopicJsonAdapter : JsonAdapter<RemoteConfig.ForYouConfigTopic> {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "name")

  private val stringAdapter: JsonAdapter<String>

  public constructor(moshi: Moshi) {
    // Both properties are Strings, so this one adapter serves title as well as id.
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
  }

  public override fun fromJson(reader: JsonReader): RemoteConfig.ForYouConfigTopic {
    var id: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An input such as {"id":"x","name":"y"} fails: "id" is skipped as unknown, so the
        // missing-property check reports id with JSON name slug.
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "slug", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteConfig.ForYouConfigTopic(
        id = id ?: throw JsonExceptions.missingProperty("id", "slug", reader),
        title = title ?: throw JsonExceptions.missingProperty("title", "name", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteConfig.ForYouConfigTopic?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.ForYouConfigTopic)"
}
