/*
 * Reads and writes Request objects as a JSON object with one data field, and hands the payload to
 * a Moshi adapter built for the single type argument.
 */
package com.priraro.liskov.core.network.restapi.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Type

internal class RequestJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<Request<T>>() {
  init {
    // Moshi passes in the type arguments of Request<T>, and exactly one is required;
    // Request<String> supplies one.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  override fun fromJson(reader: JsonReader): Request<T> {
    var dataValue: T? = null
    var dataSet = false

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
                // A JSON null for data is kept as null, as the delegate adapter decides whether
                // null is allowed for T.
                val _value = tNullableAnyAdapter.fromJson(this)
                dataValue = _value
                dataSet = true
          }
          -1 -> {
                // Unknown name, skip it.
                skipName()
                skipValue()
          }
        }
      }
      endObject()
      // An object without a data key fails, and a repeated data key keeps the last value read.
      if (!dataSet) throw JsonExceptions.missingProperty("data_", "data", this)
      
      val result1 = Request(
          dataValue as T
      )
      return result1
    }
  }

  override fun toJson(writer: JsonWriter, value: Request<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("data")
      tNullableAnyAdapter.toJson(this, value.data)
      endObject()
    }
  }

  /**
   * The capacity of 29 is the exact length: 21 for the prefix, 7 for Request and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(")
      append("Request")
      append(')')
  }
}
