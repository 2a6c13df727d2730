/*
 * Converts FollowSearchItemRequest to and from JSON, using one shared List<String> adapter for all
 * three keys. Every property is optional. fromJson starts each one at null, sets it only when its
 * key appears, and never reports a missing or null value. toJson always emits the three names, in
 * the order shows, topics, podcasts.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils

class FollowSearchItemRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FollowSearchItemRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shows", "topics",
      "podcasts")

  /**
   * The parameterized List<String> type lets Moshi choose a string element adapter, and the same
   * instance is reused for topics and podcasts.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(TypeUtils.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "shows")

  override fun fromJson(reader: JsonReader): FollowSearchItemRequest {
    reader.beginObject()

    var shows: List<String>? = null
    var topics: List<String>? = null
    var podcasts: List<String>? = null
    while (reader.hasNext()) {
      // -1 marks an unrecognised key, which is skipped with its value. 0, 1 and 2 follow the order
      // given in options, and a repeated key keeps its last value.
      val i = reader.selectName(options)
      when (i) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          shows = nullableListOfStringAdapter.fromJson(reader)
        }
        1 -> {
          topics = nullableListOfStringAdapter.fromJson(reader)
        }
        2 -> {
          podcasts = nullableListOfStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return FollowSearchItemRequest(
        shows = shows,
        topics = topics,
        podcasts = podcasts)
  }

  override fun toJson(writer: JsonWriter, value: FollowSearchItemRequest?): Unit {
    // Writing a null request at the top level is refused here.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("shows")
    nullableListOfStringAdapter.toJson(writer, value.shows)

    writer.name("topics")
    nullableListOfStringAdapter.toJson(writer, value.topics)

    writer.name("podcasts")
    nullableListOfStringAdapter.toJson(writer, value.podcasts)
    writer.endObject()
  }

  override fun toString(): String {
    // 45 is 21 for "GeneratedJsonAdapter(", 23 for "FollowSearchItemRequest" and 1 for ")".
    val result = StringBuilder(45)
    result.append("GeneratedJsonAdapter(")
    result.append("FollowSearchItemRequest")
    result.append(')')
    return result.toString()
  }
}
