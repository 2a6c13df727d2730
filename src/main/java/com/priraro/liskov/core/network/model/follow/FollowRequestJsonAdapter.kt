/*
 * Converts FollowRequest to and from a JSON object with the keys id, type and
 * notification_preferences. The Moshi instance passed in supplies the nested adapters once, at
 * construction. fromJson matches each key against the options table, keeps the values in locals,
 * and builds the object only after all three are found. toJson writes the same three keys in a
 * fixed order, and all three are required and non-null in both directions.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class FollowRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FollowRequest>() {
  /**
   * The order of these names sets the indexes 0, 1 and 2 that selectName returns, and the when
   * branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "type", "notification_preferences")

  /**
   * A single String adapter serves both id and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id")

  private val notificationPreferencesRequestAdapter: JsonAdapter<NotificationPreferencesRequest> =
      moshi.adapter(NotificationPreferencesRequest::class.java, emptySet(),
      "notificationPreferences")

  override fun fromJson(reader: JsonReader): FollowRequest {
    reader.beginObject()

    var id: String? = null
    var type: String? = null
    var notificationPreferences: NotificationPreferencesRequest? = null

    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped together with its value, so extra fields are
      // ignored. If a key repeats, the later value overwrites the earlier one.
      val i = reader.selectName(options)
      when (i) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
        }
        2 -> {
          // A JSON null is rejected here as unexpectedNull. An absent key is a different case,
          // caught after endObject as missingProperty.
          notificationPreferences = notificationPreferencesRequestAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("notificationPreferences", "notification_preferences", reader)
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object has been consumed, so the order of keys in the
    // input never matters.
    if(id == null) {
      throw JsonExceptions.missingProperty("id", "id", reader)
    }

    if(type == null) {
      throw JsonExceptions.missingProperty("type", "type", reader)
    }

    if(notificationPreferences == null) {
      throw JsonExceptions.missingProperty("notificationPreferences", "notification_preferences", reader)
    }

    return FollowRequest(
        id = id,
        type = type,
        notificationPreferences = notificationPreferences)
  }

  override fun toJson(writer: JsonWriter, value: FollowRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("type")
    stringAdapter.toJson(writer, value.type)

    writer.name("notification_preferences")
    notificationPreferencesRequestAdapter.toJson(writer, value.notificationPreferences)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 35 is the exact output length: "GeneratedJsonAdapter(" is 21 characters,
    // "FollowRequest" is 13 and ")" is 1.
    val result = StringBuilder(35)
    result.append("GeneratedJsonAdapter(")
    result.append("FollowRequest")
    result.append(')')
    return result.toString()
  }
}
