/*
 * Converts a SetupData to and from a JSON object whose only known key is
 * total_articles_since_last_visit, an integer. While reading, fromJson tracks in a bitmask whether
 * that key appeared. If it did, fromJson calls the plain constructor. If it did not, fromJson
 * looks up the Kotlin default-argument constructor by reflection, caches it in constructorRef, and
 * lets SetupData supply its own default. toJson writes the same key back.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

public class SetupDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetupData>() {
  /**
   * selectName returns 0 for this single key and -1 for any other name, and the when branches
   * below match on those values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_articles_since_last_visit")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalArticlesSinceLastVisit")

  @Volatile
  private var constructorRef: Constructor<SetupData>? = null

  override fun fromJson(reader: JsonReader): SetupData {
    // The 0 is only a placeholder: when the key is absent, bit 0 of the mask stays set and the
    // default-argument constructor ignores this argument.
    var totalArticlesSinceLastVisit: Int? = 0
    // A set bit 0 means the property still needs its default, and -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once. If the key appears twice, the later value wins.
          totalArticlesSinceLastVisit = intAdapter.fromJson(reader)
          ?: throw JsonExceptions.unexpectedNull("totalArticlesSinceLastVisit", "total_articles_since_last_visit", reader)
          // Clear bit 0: the field was present, so no default is needed
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // The name and its value must both be consumed so that the next hasNext and selectName
          // start at the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked value: reading the key turns -1 into -2, which equals 1.inv(), so every property was
    // supplied and the reflection path is skipped.
    if (mask0 == 1.inv()) {
      return SetupData(
        totalArticlesSinceLastVisit = totalArticlesSinceLastVisit!!
      )
    } else {
      val localConstructorRef = constructorRef
      val constructor =
        localConstructorRef?: SetupData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Mask -1 keeps bit 0 set, so the constructor uses SetupData's declared default. The
      // trailing null fills the marker parameter.
      val result = constructor.newInstance(totalArticlesSinceLastVisit, mask0, null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: SetupData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_articles_since_last_visit")
    intAdapter.toJson(writer, value_.totalArticlesSinceLastVisit)
    writer.endObject()
  }

  /**
   * The capacity of 31 is exactly the length of the 31-character name string.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(SetupData)"
}
