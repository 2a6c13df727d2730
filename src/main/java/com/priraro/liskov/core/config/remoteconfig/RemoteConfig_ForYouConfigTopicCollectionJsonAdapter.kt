/*
 * Converts ForYouConfigTopicCollection to and from a JSON object with keys "id", "name" and
 * "tags". "name" maps to the title property and "tags" to the cloudTopics list. A String adapter
 * handles id and title, and a list adapter from Moshi hands each tag object to the
 * ForYouConfigTopic adapter. All three keys must be present and non-null in fromJson, and toJson
 * writes them back under the same JSON names.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

/** GeneratedJsonAdapter for [RemoteConfig.ForYouConfigTopicCollection] */
public class RemoteConfig_ForYouConfigTopicCollectionJsonAdapter : JsonAdapter<RemoteConfig.ForYouConfigTopicCollection> {
  /**
   * Indices follow this order: 0 for "id", 1 for "name", 2 for "tags"; a key called title or
   * cloudTopics gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "tags")

  private val stringAdapter: JsonAdapter<String>

  private val listOfForYouConfigTopicAdapter: JsonAdapter<List<RemoteConfig.ForYouConfigTopic>>

  public constructor(moshi: Moshi) {
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
    this.listOfForYouConfigTopicAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        RemoteConfig.ForYouConfigTopic::class.java), emptySet(), "cloudTopics")
  }

  public override fun fromJson(reader: JsonReader): RemoteConfig.ForYouConfigTopicCollection {
    var id: String? = null
    var title: String? = null
    var cloudTopics: List<RemoteConfig.ForYouConfigTopic>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        // Failures report the Kotlin name first and the JSON name second, for example title and
        // name.
        1 -> title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "name", reader)
        2 -> cloudTopics = listOfForYouConfigTopicAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "cloudTopics", "tags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in id, title, cloudTopics order after the object is closed, so only the first
    // absent key is reported.
    return RemoteConfig.ForYouConfigTopicCollection(
        id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
        title = title ?: throw JsonExceptions.missingProperty("title", "name", reader),
        cloudTopics = cloudTopics ?: throw JsonExceptions.missingProperty("cloudTopics", "tags", reader),
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: RemoteConfig.ForYouConfigTopicCollection?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.title)
    writer.name("tags")
    listOfForYouConfigTopicAdapter.toJson(writer, value_.cloudTopics)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.ForYouConfigTopicCollection)"
}
