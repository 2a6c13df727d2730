/*
 * Reads and writes BulkFindContentItem JSON using Moshi's streaming API. fromJson collects values
 * into nullable locals as keys arrive, in any order, and builds the item only after endObject.
 * toJson emits the six keys in a fixed order through one shared String adapter.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkFindContentItemJsonAdapter(moshi: Moshi) : JsonAdapter<BulkFindContentItem>() {
  /**
   * These positions feed selectName, so the indices must stay in step with the when branches in
   * fromJson: 0 is id and 5 is created_at.
   */
  private val options = JsonReader.Options.of(
    "id", "list_id", "content_id", "content_type", "source", "created_at"
  )

  private val stringAdapter = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): BulkFindContentItem {
    var id: String? = null
    var listId: String? = null
    var contentId: String? = null
    var contentType: String? = null
    var source: String? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null fails here through unexpectedNull, which names
        // both the property and the JSON key; an absent key is caught only when the item is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> listId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listId", "list_id",
            reader)
        2 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "content_id",
            reader)
        3 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "content_type",
            reader)
        4 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        5 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at",
            reader)
        -1 -> {
          // An unknown key is skipped along with its whole value, nested or not, which keeps the
          // reader aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null and triggers missingProperty; a repeated key simply
    // overwrites, so the last value wins.
    return BulkFindContentItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        listId = listId ?: throw Util.missingProperty("listId", "list_id", reader),
        contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "content_type", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BulkFindContentItem?) {
    // Null input is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("list_id")
    stringAdapter.toJson(writer, value.listId)
    writer.name("content_id")
    stringAdapter.toJson(writer, value.contentId)
    writer.name("content_type")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BulkFindContentItem").append(')') }
}
