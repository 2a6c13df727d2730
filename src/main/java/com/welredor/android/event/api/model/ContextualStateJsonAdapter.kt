/*
 * Converts ContextualState to and from a JSON object, delegating each value to a Moshi adapter
 * created once in the constructor. fromJson matches keys by their position in options and skips
 * unknown keys. It then builds the result with the primary constructor, or with a cached
 * reflective defaults constructor when requires_segmentation was absent. toJson writes the four
 * keys in a fixed order.
 */
package com.welredor.android.event.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class ContextualStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContextualState>() {
  /**
   * The indices 0 to 3 returned by selectName follow this key order, and the when branches in
   * fromJson depend on it; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cohorts", "activations",
      "contextual_data", "requires_segmentation")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cohorts")

  private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "activations")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "contextualData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "requiresSegmentation")

  /**
   * The defaults constructor is looked up by reflection on first use and then reused; Volatile
   * makes the cached value visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ContextualState>? = null

  override fun fromJson(reader: JsonReader): ContextualState? {
    // This is a placeholder until the key is read; when the key is absent, the defaults
    // constructor still receives this false, but the set mask bit makes it apply the declared
    // default instead.
    var requiresSegmentation = false
    reader.beginObject()
    var cohorts: List<String>? = null
    var activations: Map<String, List<String>>? = null
    var contextualData: Map<String, Any>? = null
    // Bit mask of parameters left at their default value; -9 means requiresSegmentation was read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cohorts = nullableListOfStringAdapter.fromJson(reader)
        1 -> activations = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        2 -> contextualData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        3 -> {
          // An explicit JSON null here fails rather than falling back to the default; only a
          // missing key leads to the default.
          requiresSegmentation = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requiresSegmentation", "requires_segmentation", reader)
          mask = -9
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 has every bit set, and clearing bit 3 (value 8) for the fourth parameter gives -9, so
    // every value came from the JSON and the plain constructor is enough.
    if (mask == -9) {
      return ContextualState(
          cohorts = cohorts,
          activations = activations,
          contextualData = contextualData,
          requiresSegmentation = requiresSegmentation
      )
    }
    // Use the synthetic defaults constructor so omitted properties get their default values
    val localConstructor: Constructor<ContextualState> = this.constructorRef
        ?: ContextualState::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
            Map::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that sets the synthetic constructor's signature
    // apart.
    return localConstructor.newInstance(cohorts, activations, contextualData, requiresSegmentation,
        mask, null)
  }

  override fun toJson(writer: JsonWriter, value: ContextualState?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, in the same order as options.
    writer.beginObject()
    writer.name("cohorts")
    nullableListOfStringAdapter.toJson(writer, value.cohorts)
    writer.name("activations")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value.activations)
    writer.name("contextual_data")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value.contextualData)
    writer.name("requires_segmentation")
    booleanAdapter.toJson(writer, value.requiresSegmentation)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ContextualState").append(')')
  }
}
