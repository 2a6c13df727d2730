/*
 * Reads and writes FollowResponse JSON. fromJson requires id, type and created_at to be present
 * and non-null, while notification_preferences and updated_at may be null. Because updatedAt has a
 * Kotlin default, a bit mask records whether updated_at appeared. If it did, the primary
 * constructor is called; if not, a reflected defaults constructor is used so the declared default
 * applies. toJson always writes all five keys.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

class FollowResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FollowResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
      "notification_preferences", "created_at", "updated_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "id")

  /**
   * This adapter accepts null, so a JSON null or an absent key leaves notificationPreferences null
   * without an error.
   */
  private val nullableNotificationPreferencesResponseAdapter:
      JsonAdapter<NotificationPreferencesResponse?> = moshi.adapter(
      NotificationPreferencesResponse::class.java, emptySet(), "notificationPreferences")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "updatedAt")

  @Volatile
  private var constructorRef: Constructor<FollowResponse>? = null

  override fun fromJson(reader: JsonReader): FollowResponse {
    reader.beginObject()

    var id: String? = null
    var type: String? = null
    var notificationPreferences: NotificationPreferencesResponse? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // All bits start set. Bit 4 (value 16) stands for the fifth constructor parameter, updatedAt,
    // and stays set while that parameter should take its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type",
              reader)
        }
        2 -> {
          notificationPreferences = nullableNotificationPreferencesResponseAdapter.fromJson(reader)
        }
        3 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("createdAt",
              "created_at", reader)
        }
        4 -> {
          // A JSON null is accepted. Present-but-null sets updatedAt to null directly, while
          // absence reaches null through the default.
          updatedAt = nullableStringAdapter.fromJson(reader)

          // updatedAt was present: clear its default-value bit
          mask = mask and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // With updated_at present, mask is -1 and 0xffffffef, which equals 0xffffffef, so the primary
    // constructor runs. Without it, mask stays -1 and the else branch runs.
    if (mask == 0xffffffef.toInt()) {
      if(id == null) {
        throw JsonExceptions.missingProperty("id", "id", reader)
      }

      if(type == null) {
        throw JsonExceptions.missingProperty("type", "type", reader)
      }

      if(createdAt == null) {
        throw JsonExceptions.missingProperty("createdAt", "created_at", reader)
      }

      return FollowResponse(
          id = id,
          type = type,
          notificationPreferences = notificationPreferences,
          createdAt = createdAt,
          updatedAt = updatedAt)
    } else {
      val localConstructor: Constructor<FollowResponse>? = this.constructorRef
      val localConstructor1: Constructor<FollowResponse>
      if (localConstructor == null) {
        // Kotlin's defaults constructor takes the five values plus an int mask and a marker. This
        // parameter list must match FollowResponse's properties exactly, so adding or reordering a
        // property means changing this list and the mask bits.
        val constructor: Constructor<FollowResponse> = FollowResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, com.priraro.liskov.core.network.model.follow.NotificationPreferencesResponse::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
        localConstructor1 = constructor
      } else {
        localConstructor1 = localConstructor
      }
      // The required checks come before newInstance, so a missing key fails with missingProperty
      // rather than with a reflection error.
      if(id == null) {
        throw JsonExceptions.missingProperty("id", "id", reader)
      }

      if(type == null) {
        throw JsonExceptions.missingProperty("type", "type", reader)
      }

      if(createdAt == null) {
        throw JsonExceptions.missingProperty("createdAt", "created_at", reader)
      }

      // The mask tells the constructor to use the default for updatedAt, and the trailing null
      // fills the marker parameter.
      return localConstructor1.newInstance(id, type, notificationPreferences, createdAt, updatedAt,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: FollowResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("type")
    stringAdapter.toJson(writer, value.type)

    writer.name("notification_preferences")
    nullableNotificationPreferencesResponseAdapter.toJson(writer, value.notificationPreferences)

    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)

    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  override fun toString(): String {
    // 36 is 21 for "GeneratedJsonAdapter(", 14 for "FollowResponse" and 1 for ")".
    val result = StringBuilder(36)
    result.append("GeneratedJsonAdapter(")
    result.append("FollowResponse")
    result.append(')')
    return result.toString()
  }
}
