/*
 * Converts HomeTabItem to and from a JSON object with Moshi. fromJson accepts keys in any order,
 * maps each to an index through the options table, and decodes it with the shared String adapter
 * or the MenuItemType adapter. It builds the object only after the closing brace, once all four
 * locals are set. toJson writes the four keys back in a fixed order. A null value and an absent
 * key both throw, so a partial HomeTabItem is never returned.
 */
package com.priraro.liskov.core.model.home.tabs

import com.priraro.liskov.core.model.menu.MenuItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class HomeTabItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeTabItem>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for "id", 3 for
   * "type", and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "url",
        "type",
      )

  /**
   * One String adapter serves id, title and url; each result it returns is checked for null before
   * use.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")


  private val menuItemTypeAdapter: JsonAdapter<MenuItemType> = moshi.adapter(MenuItemType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): HomeTabItem {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var type: MenuItemType? = null
    while (reader.hasNext()) {
      // Unknown keys are skipped with their whole value, nested or not, so extra fields added to
      // the JSON do not break parsing.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw JsonExceptions.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw JsonExceptions.unexpectedNull("title", "title", reader)
          }
        }
        2 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw JsonExceptions.unexpectedNull("url", "url", reader)
          }
        }
        3 -> {
          type = menuItemTypeAdapter.fromJson(reader)
          if (type == null) {
            throw JsonExceptions.unexpectedNull("type", "type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only after the object is fully read. A repeated key overwrites the
    // earlier value, so {"id":"a","id":"b"} yields id "b".
    if (id == null) {
      throw JsonExceptions.missingProperty("id", "id", reader)
    }
    if (title == null) {
      throw JsonExceptions.missingProperty("title", "title", reader)
    }
    if (url == null) {
      throw JsonExceptions.missingProperty("url", "url", reader)
    }
    if (type == null) {
      throw JsonExceptions.missingProperty("type", "type", reader)
    }
    return HomeTabItem(
        id = id,
        title = title,
        url = url,
        type = type,
    )
  }

  /**
   * Always writes all four names; a null HomeTabItem must be handled by wrapping this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: HomeTabItem?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("type")
    menuItemTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 33 is the exact length of "GeneratedJsonAdapter(HomeTabItem)", so the builder never has to
   * grow.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("HomeTabItem").append(')')
    }
}
