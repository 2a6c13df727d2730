/*
 * Reads and writes AdTestConfig, whose only field is testIds, an optional list of strings stored
 * under the JSON key "test_ids". An absent key, an explicit null or an object with only unknown
 * keys all yield testIds null. No property is required, so a read never fails because data is
 * missing, and the element strings are handled by the list adapter Moshi supplies.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

public class RemoteConfig_AdTestConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfig.AdTestConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("test_ids")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(newParameterizedType(List::class.java, String::class.java), emptySet(),
      "testIds")

  public override fun fromJson(reader: JsonReader): RemoteConfig.AdTestConfig {
    var testIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "test_ids" key keeps only the last list that was read.
        0 -> testIds = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteConfig.AdTestConfig(
        testIds = testIds,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RemoteConfig.AdTestConfig?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The writer uses the same snake_case key the reader matches, so written output reads back
    // into an equal testIds.
    writer.name("test_ids")
    nullableListOfStringAdapter.toJson(writer, `value`.testIds)
    writer.endObject()
  }

  /**
   * The capacity of 47 is 21 + 25 + 1, which is the exact appended length.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RemoteConfig.AdTestConfig").append(')') }
}
