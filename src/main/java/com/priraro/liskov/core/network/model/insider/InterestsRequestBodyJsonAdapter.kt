/*
 * Converts InterestsRequestBody to and from a JSON object with three nullable keys. fromJson
 * records in a bitmask which keys were present. It then calls the primary constructor, or, when
 * some key was absent, the defaults constructor found by reflection and cached in constructorRef.
 * toJson hands all three properties to the writer in a fixed order.
 */
package com.priraro.liskov.core.network.model.insider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class InterestsRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InterestsRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_interested", "timezone",
      "is_added_to_calendar")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInterested")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "timezone")

  @Volatile
  private var constructorRef: Constructor<InterestsRequestBody>? = null

  public override fun fromJson(reader: JsonReader): InterestsRequestBody? {
    var isInterested: Boolean? = null
    var timezone: String? = null
    var isAddedToCalendar: Boolean? = null
    // Starts with every bit set; bit 0, 1 or 2 is cleared when is_interested, timezone or
    // is_added_to_calendar is read, even if its value is null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isInterested = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          timezone = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          isAddedToCalendar = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with only timezone leaves -1 with bit 1 cleared, 0xFFFFFFFD, so the
    // reflective branch runs and the still-set bits 0 and 2 make the constructor use defaults for
    // the other two.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InterestsRequestBody(
          isInterested = isInterested,
          timezone = timezone,
          isAddedToCalendar = isAddedToCalendar
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          InterestsRequestBody::class.java.getDeclaredConstructor(java.lang.Boolean::class.javaObjectType, String::class.java, java.lang.Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          isInterested,
          timezone,
          isAddedToCalendar,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: InterestsRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_interested")
    nullableBooleanAdapter.toJson(writer, value_.isInterested)
    writer.name("timezone")
    nullableStringAdapter.toJson(writer, value_.timezone)
    writer.name("is_added_to_calendar")
    nullableBooleanAdapter.toJson(writer, value_.isAddedToCalendar)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("InterestsRequestBody").append(')') }
}
