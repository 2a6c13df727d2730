/*
 * Converts NotificationPreferencesResponse to and from JSON and requires both push and email
 * objects. Both keys share one NotificationToggleResponse adapter. fromJson accepts them in any
 * order and checks that both are present only after endObject.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class NotificationPreferencesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationPreferencesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("push", "email")

  /**
   * One adapter serves both push and email because both fields have the same type.
   */
  private val notificationToggleResponseAdapter: JsonAdapter<NotificationToggleResponse> = moshi.adapter(NotificationToggleResponse::class.java, emptySet(), "push")

  override fun fromJson(reader: JsonReader): NotificationPreferencesResponse {
    reader.beginObject()
    var push: NotificationToggleResponse? = null
    var email: NotificationToggleResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for either toggle throws at once; a missing key is caught after the loop
          // instead.
          push = notificationToggleResponseAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("push", "push", reader)
        }

        1 -> {
          email = notificationToggleResponseAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull("email", "email", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"push":{"enabled":true}} gets through the loop but throws missingProperty for
    // email here.
    return NotificationPreferencesResponse(push = push ?: throw JsonExceptions.missingProperty("push", "push",
        reader),
        email =
        email ?: throw JsonExceptions.missingProperty("email", "email", reader)) }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationPreferencesResponse)"

  override fun toJson(
    writer: JsonWriter,
    value_: NotificationPreferencesResponse?,
  ) {
    // Null input throws NullPointerException instead of writing JSON null.
    if (value_ == null) {
     throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    // Keys are always written push then email, whatever order they were read in.
    writer.beginObject()
    writer.name("push")
    notificationToggleResponseAdapter.toJson(writer, value_.push)
    writer.name("email")
    notificationToggleResponseAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
