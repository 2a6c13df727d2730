/*
 * Converts SymeZaData to and from JSON with Moshi. fromJson accepts the three known names in
 * any order, skips any other name and rejects explicit nulls. When all three names were read, it
 * calls the constructor directly. Otherwise it looks up the defaults constructor by reflection
 * once and caches it, so that absent fields take their Kotlin defaults. toJson always writes all
 * three fields.
 */
package com.priraro.liskov.core.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull

public class SymeZaDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SymeZaData>() {
  /**
   * The index of each name here is what selectName returns, and the when branches in fromJson
   * match on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("articleId",
      "articleUrl",
      "loadType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "articleId")

  private val symeZaMethodAdapter: JsonAdapter<SymeZaMethod> =
      moshi.adapter(SymeZaMethod::class.java, emptySet(), "loadType")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; concurrent first calls may
   * each do the lookup, and the result is the same.
   */
  @Volatile
  private var constructorRef: Constructor<SymeZaData>? = null

  public override fun fromJson(reader: JsonReader): SymeZaData {
    // A cleared bit means the matching constructor argument was read; set bits take defaults.
    var mask0 = -1
    var arg0: String? = null
    var arg1: String? = null
    var arg2: SymeZaMethod? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          arg0 = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                  "articleId", "articleId", reader
              )
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          arg1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                  "articleUrl", "articleUrl", reader
              )
          // Bit values 1, 2 and 4 stand for articleId, articleUrl and loadType.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          arg2 = symeZaMethodAdapter.fromJson(reader) ?: throw unexpectedNull("loadType",
              "loadType", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with its low three bits cleared, meaning every field was read. For example, JSON
    // holding only articleId leaves mask0 at -2, so the reflective path is taken and fills
    // articleUrl and loadType with their defaults.
    return if (mask0 == -8) {
      SymeZaData(
            articleId = arg0 as String,
            articleUrl = arg1 as String,
            loadType = arg2 as SymeZaMethod
          )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          SymeZaData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          SymeZaMethod::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      // The mask tells the constructor which arguments to replace with defaults, and null fills
      // the marker parameter.
      constructor.newInstance(arg0, arg1, arg2, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SymeZaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("articleId")
    stringAdapter.toJson(writer, value_.articleId)
    writer.name("articleUrl")
    stringAdapter.toJson(writer, value_.articleUrl)
    writer.name("loadType")
    symeZaMethodAdapter.toJson(writer, value_.loadType)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SymeZaData)"
}
