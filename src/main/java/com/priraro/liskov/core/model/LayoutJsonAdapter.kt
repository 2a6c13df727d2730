/*
 * Converts between Layout and a JSON object with one headerStyle key, handing the string to a
 * nullable String adapter from Moshi. fromJson clears bit 0 of a mask when the key appears. In
 * that case it calls the constructor directly; otherwise it calls a reflective constructor that
 * takes the mask, so Kotlin fills in the default. toJson always names the key, even for a null
 * value.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonExceptions

class LayoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Layout>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headerStyle")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "headerStyle")

  /**
   * Cached after the first lookup; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Layout>? = null

  override fun fromJson(reader: JsonReader): Layout {
    var headerStyle: String? = null
    // Bit 0 is cleared once headerStyle has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          headerStyle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Layout(headerStyle = headerStyle)
    }
    // Missing properties fall back to the constructor defaults.
    val localConstructor: Constructor<Layout> = this.constructorRef
        ?: Layout::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Reached only when headerStyle was absent: mask0 is still -1, so its set bit 0 asks for the
    // default, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(headerStyle, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Layout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headerStyle")
    nullableStringAdapter.toJson(writer, value_.headerStyle)
    writer.endObject()
  }

  /**
   * 28 is the exact length of GeneratedJsonAdapter(Layout).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Layout").append(')')
    }
}
