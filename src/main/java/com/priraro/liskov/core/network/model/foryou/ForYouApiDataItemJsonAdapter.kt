/*
 * Reads and writes ForYouApiDataItem as a JSON object with nine keys, using Moshi's streaming API.
 * fromJson holds each field in a nullable local while it walks the object, hands each value to the
 * adapter for its type and skips unknown keys. Afterwards it checks that id, type and row_type
 * were present before building the item. One non-null string adapter serves all three required
 * fields, and the nullable string adapter serves the four optional strings. toJson writes every
 * key in the declared order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

public class ForYouApiDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiDataItem>() {
  /**
   * Each name's position here is the index selectName returns, so branches 0 to 8 in fromJson
   * depend on this order. Inserting a key would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "row_type", "name", "slug", "tags", "articles", "created_at", "updated_at")

  /**
   * This adapter is shared by id, type and row_type. A JSON null read through it is turned into an
   * unexpectedNull error by the checks in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Requests an adapter for a List of ForYouApiTag, so each element is decoded by the adapter
   * Moshi finds for ForYouApiTag.
   */
  private val nullableListOfForYouApiTagAdapter: JsonAdapter<List<ForYouApiTag>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ForYouApiTag::class.java), emptySet(), "tags")

  private val nullableListOfForYouApiArticleAdapter: JsonAdapter<List<ForYouApiArticle>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ForYouApiArticle::class.java), emptySet(), "articles")

  override fun fromJson(reader: JsonReader): ForYouApiDataItem {
    var idValue: String? = null
    var typeValue: String? = null
    var collectionTypeRawValue: String? = null
    var nameValue: String? = null
    var slugValue: String? = null
    var tagsValue: List<ForYouApiTag>? = null
    var articlesValue: List<ForYouApiArticle>? = null
    var createdAtValue: String? = null
    var updatedAtValue: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
              throw JsonExceptions.unexpectedNull("id", "id", reader)
          }
          idValue = value
        }
        1 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
              throw JsonExceptions.unexpectedNull("type", "type", reader)
          }
          typeValue = value
        }
        // The error names both the property and its JSON key, because row_type is read into
        // collectionTypeRaw.
        2 -> {
          val value = stringAdapter.fromJson(reader)
          if (value == null) {
              throw JsonExceptions.unexpectedNull("collectionTypeRaw", "row_type", reader)
          }
          collectionTypeRawValue = value
        }
        3 -> nameValue = nullableStringAdapter.fromJson(reader)
        4 -> slugValue = nullableStringAdapter.fromJson(reader)
        // A null or missing tags or articles key leaves the list null, not empty.
        5 -> tagsValue = nullableListOfForYouApiTagAdapter.fromJson(reader)
        6 -> articlesValue = nullableListOfForYouApiArticleAdapter.fromJson(reader)
        7 -> createdAtValue = nullableStringAdapter.fromJson(reader)
        8 -> updatedAtValue = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    // Absent required keys are only found here, after endObject. For example,
    // {"id":"a","type":"b"} gets through the loop and then fails on row_type.
    if (idValue == null) {
      throw JsonExceptions.missingProperty("id", "id", reader)
    }
    if (typeValue == null) {
                  throw JsonExceptions.missingProperty("type", "type", reader)
          }
    if (collectionTypeRawValue == null) {
                  throw JsonExceptions.missingProperty("collectionTypeRaw", "row_type", reader)
          }

    return ForYouApiDataItem(
      id = idValue,
      type = typeValue,
      collectionTypeRaw = collectionTypeRawValue,
      name = nameValue,
      slug = slugValue,
      tags = tagsValue,
      articles = articlesValue,
      createdAt = createdAtValue,
      updatedAt = updatedAtValue,
    )
  }

  override fun toJson(writer: JsonWriter, value: ForYouApiDataItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Required fields go through the non-null adapter, and optional ones may write null.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("row_type")
    stringAdapter.toJson(writer, value.collectionTypeRaw)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("tags")
    nullableListOfForYouApiTagAdapter.toJson(writer, value.tags)
    writer.name("articles")
    nullableListOfForYouApiArticleAdapter.toJson(writer, value.articles)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  /**
   * The capacity of 39 is the length of the label string.
   */
  override fun toString(): String = "GeneratedJsonAdapter(ForYouApiDataItem)"
}
