/*
 * Converts ForYouCloudTopicMock to and from a JSON object whose single key "data" holds the
 * cloudTopicCollections list. The constructor asks Moshi for an adapter of List of
 * ForYouConfigTopicCollection, built through Types.newParameterizedType, and that adapter
 * reads and writes each element. fromJson requires the key to be present and non-null and skips
 * all other keys.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

/** GeneratedJsonAdapter for [RemoteConfig.ForYouCloudTopicMock] */
public class RemoteConfig_ForYouCloudTopicMockJsonAdapter : JsonAdapter<RemoteConfig.ForYouCloudTopicMock> {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listOfForYouConfigTopicCollectionAdapter:
      JsonAdapter<List<RemoteConfig.ForYouConfigTopicCollection>>

  public constructor(moshi: Moshi) {
    this.listOfForYouConfigTopicCollectionAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        RemoteConfig.ForYouConfigTopicCollection::class.java), emptySet(), "cloudTopicCollections")
  }

  public override fun fromJson(reader: JsonReader): RemoteConfig.ForYouCloudTopicMock {
    var cloudTopicCollections: List<RemoteConfig.ForYouConfigTopicCollection>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only "data" matches index 0; a key named cloudTopicCollections is not recognised and is
      // skipped as unknown.
      when (reader.selectName(options)) {
        // Errors name both the property and its JSON key "data", so the message matches the input.
        0 -> cloudTopicCollections =
            listOfForYouConfigTopicCollectionAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "cloudTopicCollections", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "data" key is reported only after the whole object has been read.
    return RemoteConfig.ForYouCloudTopicMock(
        cloudTopicCollections = cloudTopicCollections ?: throw JsonExceptions.missingProperty("cloudTopicCollections",
            "data", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteConfig.ForYouCloudTopicMock?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written under "data", the same key fromJson reads.
    writer.name("data")
    listOfForYouConfigTopicCollectionAdapter.toJson(writer, value_.cloudTopicCollections)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(RemoteConfig.ForYouCloudTopicMock)"
}
