/*
 * Converts StoriesContentIds to and from JSON for Moshi. fromJson reads each known key into a
 * local and skips unknown keys. It builds the object only after endObject, so a missing or null
 * list_id or content_ids throws instead of producing a partial object. toJson writes both keys in
 * a fixed order.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StoriesContentIdsJsonAdapter(moshi: Moshi) : JsonAdapter<StoriesContentIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list_id", "content_ids")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "listId")

  /**
   * Built from a parameterized List<String> type so that Moshi resolves a collection adapter
   * rather than a plain one.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "contentIds")

  public override fun fromJson(reader: JsonReader): StoriesContentIds {
    var listId: String? = null
    var contentIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> listId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("listId", "list_id", reader)
        // A repeated content_ids key replaces the whole earlier list rather than merging with it.
        1 -> contentIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentIds", "content_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StoriesContentIds(
        listId = listId ?: throw Util.missingProperty("listId", "list_id", reader),
        contentIds = contentIds ?: throw Util.missingProperty("contentIds",
            "content_ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: StoriesContentIds?) {
    // Null is rejected rather than written as JSON null; callers that need null output wrap this
    // adapter with nullSafe(), as the message says.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list_id")
    stringAdapter.toJson(writer, `value`.listId)
    writer.name("content_ids")
    listOfStringAdapter.toJson(writer, `value`.contentIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("StoriesContentIds").append(')')
  }
}
