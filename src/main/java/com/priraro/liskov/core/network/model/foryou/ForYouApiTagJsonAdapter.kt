/*
 * Converts between JSON objects and ForYouApiTag using Moshi's streaming reader and writer.
 * fromJson walks the object key by key, matches each name to an index in options, and fills local
 * variables. The three strings throw on null or absence, while is_followed may be null. A bitmask
 * records whether is_followed appeared, which chooses between the primary constructor and a
 * reflective defaults constructor cached in constructorRef. toJson writes all four keys in a fixed
 * order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

public class ForYouApiTagJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouApiTag>() {
  /**
   * The order here sets the index that selectName returns, so the when branches 0 to 3 depend on
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "is_followed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollowed")

  /**
   * Filled the first time the defaults path runs and reused after that; volatile so other threads
   * see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<ForYouApiTag>? = null

  override fun fromJson(reader: JsonReader): ForYouApiTag {
    reader.beginObject()
    // Starts with every bit set, which marks every defaulted parameter to take its default.
    var mask = -1
    var id: String? = null
    var name: String? = null
    var slug: String? = null
    var isFollowed: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
        }

        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
        }

        2 -> {
          slug = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("slug", "slug", reader)
        }

        3 -> {
          isFollowed = nullableBooleanAdapter.fromJson(reader)
          // Clearing bit 3 (value 8) from -1 gives -9, which marks isFollowed as supplied; an
          // explicit JSON null still counts as supplied.
          mask = -9
        }

        -1 -> {
          // selectName returns -1 for a key outside options, and this branch handles it without
          // throwing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask == -9) {
      ForYouApiTag(
        id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
        name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
        slug = slug ?: throw JsonExceptions.missingProperty("slug", "slug", reader),
        isFollowed = isFollowed
      )
     }  else {
      // When the key is absent, mask stays -1, so the trailing Int tells the constructor to use
      // isFollowed's declared default of null. The final null fills the marker slot.
      val constructor = constructorRef ?: ForYouApiTag::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it}
      constructor.newInstance(id ?: throw JsonExceptions.missingProperty("id", "id", reader),
          name ?: throw JsonExceptions.missingProperty("name", "name", reader),
          slug ?: throw JsonExceptions.missingProperty("slug", "slug", reader),
          isFollowed, mask, null) }
  }

  override fun toString(): String = "GeneratedJsonAdapter(ForYouApiTag)"

  override fun toJson(
    writer: JsonWriter,
    value_: ForYouApiTag?,
  ) {
    // Throws instead of writing JSON null; callers that need nulls must wrap this adapter.
    if (value_ == null) {
     throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("is_followed")
    nullableBooleanAdapter.toJson(writer, value_.isFollowed)
    writer.endObject()
  }
}
