/*
 * Reads and writes CoreResult as a JSON object whose "right" key holds the result and whose "left"
 * key holds the error text. The result's own adapter comes from the single Type passed in, so one
 * instance serves exactly one T. Reading collects both keys in any order and skips unknown keys.
 * Writing always emits both keys in a fixed order.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class CoreResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<CoreResult<T>>() {
  init {
      // T is the only type variable, so exactly one Type must be supplied; an array of two throws
      // IllegalArgumentException before any adapter lookup.
      require(types.size == 1) {
        "TypeVariable mismatch: Expecting ${1} type for generic type " +
            "variables [T], but received ${types.size}"
      }
  }

  /**
   * The index of each name here is the value selectName returns below: 0 is "right" and 1 is
   * "left".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("right", "left")

  /**
   * The adapter for T is resolved from types[0]; "result" only names the property in Moshi's error
   * messages.
   */
  private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "result")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error")

  public override fun fromJson(reader: JsonReader): CoreResult<T>? {
    var result: T? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> result = this.nullableTNullableAnyAdapter.fromJson(reader)
        1 -> error = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Both the name and its value must be consumed, or the next hasNext/selectName would
          // read from the wrong position.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither key is required, so {} yields CoreResult(result = null, error = null).
    return CoreResult<T>(
        result = result,
        error = error
    )
  }

  public override fun toJson(writer: JsonWriter, value: CoreResult<T>?) {
    // A null top-level value is rejected here; callers that need null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("right")
    this.nullableTNullableAnyAdapter.toJson(writer, value.result)
    writer.name("left")
    this.nullableStringAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 32) {
      append("GeneratedJsonAdapter(").append("CoreResult").append(')')
  }
}
