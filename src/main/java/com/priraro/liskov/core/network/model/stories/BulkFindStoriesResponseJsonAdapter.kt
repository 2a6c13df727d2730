/*
 * Reads and writes BulkFindStoriesResponse JSON, where "data" is optional. Unlike the other
 * response adapters alongside it, neither a null nor a missing key raises an error, and both leave
 * data null.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BulkFindStoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BulkFindStoriesResponse>() {
  private val options = JsonReader.Options.of("data")

  private val nullableListOfStoryAdapter = moshi.adapter<List<Story>?>(Types.newParameterizedType(
      List::class.java, Story::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): BulkFindStoriesResponse {
    var data_: List<Story>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so a JSON null is stored as it is, and a later repeat of the key
        // overwrites it.
        0 -> data_ = nullableListOfStoryAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // data_ is passed through unchanged; nonNullData on the result is where null becomes an empty
    // list.
    return BulkFindStoriesResponse(
        data = data_
    )
  }

  override fun toJson(writer: JsonWriter, value: BulkFindStoriesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfStoryAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BulkFindStoriesResponse").append(')') }
}
