/*
 * Converts Effects to and from a JSON object with current_session_id, current_time and
 * current_view_id, using one string adapter for both ids and a long adapter for the time. fromJson
 * collects values into nullable locals, skips unknown keys, and builds Effects only after the
 * object ends. toJson writes all three keys in a fixed order.
 */
package com.welredor.android.rhinoengine.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EffectsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Effects>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_session_id",
      "current_time", "current_view_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

  override fun fromJson(reader: JsonReader): Effects? {
    var sessionId: String? = null
    var time: Long? = null
    var viewId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each field rejects an explicit JSON null at once, naming both the property and its JSON
        // key.
        0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "current_session_id", reader)
        1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "current_time",
            reader)
        2 -> viewId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewId",
            "current_view_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required: a missing one throws here, after the whole object has been
    // consumed, and a repeated key keeps its last value.
    return Effects(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "current_session_id",
            reader),
        time = time ?: throw Util.missingProperty("time", "current_time", reader),
        viewId = viewId ?: throw Util.missingProperty("viewId", "current_view_id", reader)
    )
  }

  /**
   * Null input throws instead of writing JSON null; nullSafe() on this adapter handles nullable
   * values.
   */
  override fun toJson(writer: JsonWriter, value: Effects?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_session_id")
    stringAdapter.toJson(writer, value.sessionId)
    writer.name("current_time")
    longAdapter.toJson(writer, value.time)
    writer.name("current_view_id")
    stringAdapter.toJson(writer, value.viewId)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Effects").append(')')
  }
}
