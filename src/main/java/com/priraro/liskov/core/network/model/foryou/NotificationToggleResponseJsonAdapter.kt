/*
 * Maps the one-key JSON object {"enabled": ...} to NotificationToggleResponse and renames enabled
 * to the Kotlin property isEnabled.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

public class NotificationToggleResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationToggleResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  /**
   * Uses the primitive boolean type; the non-null assertion holds because Boolean always has a
   * primitive type.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isEnabled")

  override fun fromJson(reader: JsonReader): NotificationToggleResponse {
    reader.beginObject()
    var isEnabled: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The error calls pass isEnabled first and enabled second, matching the Kotlin name and
          // then the JSON name.
          isEnabled = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isEnabled", "enabled", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without enabled, such as {}, throws here instead of defaulting to false.
    return NotificationToggleResponse(isEnabled = isEnabled ?: throw JsonExceptions.missingProperty("isEnabled", "enabled", reader),
    ) }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationToggleResponse)"

  override fun toJson(
    writer: JsonWriter,
    value_: NotificationToggleResponse?,
  ) {
    // Null input throws before the writer is touched.
    if (value_ == null) {
     throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.endObject()
  }
}
