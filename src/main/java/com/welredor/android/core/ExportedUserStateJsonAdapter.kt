/*
 * Reads and writes ExportedUserState with keys "queries" and "effects". queries is required;
 * effects has a Kotlin default of null, so reading tracks whether it was present with a bit mask.
 * When effects was seen the primary constructor is called. Otherwise Kotlin's default-argument
 * constructor is found by reflection, cached, and given the mask so the default applies.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as BelmetorUtils

internal class ExportedUserStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExportedUserState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("queries", "effects")

  private val mapOfStringExportedQueryStateAdapter: JsonAdapter<Map<String, ExportedQueryState>> =
      moshi.adapter(BelmetorUtils.newParameterizedType(Map::class.java, String::class.java,
      ExportedQueryState::class.java), emptySet(), "queries")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(BelmetorUtils.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "effects")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; concurrent first reads
   * may each look it up, storing the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ExportedUserState>? = null

  public override fun fromJson(reader: JsonReader): ExportedUserState {
    var queries: Map<String, ExportedQueryState>? = null
    var effects: Map<String, Any?>? = null
    // All bits start set, meaning "use the default"; bit 1 stands for effects, the second
    // constructor parameter.
    var localMask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> queries = this.mapOfStringExportedQueryStateAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("queries", "queries",
            reader)
        1 -> {
          effects = this.nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          // Clearing bit 1 marks effects as supplied, even when its JSON value is null: -1 and
          // 0xfffffffd gives -3.
          localMask0 = localMask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 means effects was present, so every defaultable parameter is known and the plain
    // constructor is enough.
    return if (localMask0 == -3) {
      @Suppress("UNCHECKED_CAST")
      ExportedUserState(
          queries = queries ?: throw JsonExceptions.missingProperty("queries", "queries", reader),
          effects = effects
      )
    } else {
      // The default-argument constructor takes both maps, the mask and a marker; with mask -1, bit
      // 1 set makes effects take its default null.
      val localConstructor: Constructor<ExportedUserState> = this.constructorRef ?:
          ExportedUserState::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
          Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // queries has no default, so it is still checked here and a missing one throws
      // missingProperty.
      localConstructor.newInstance(
          queries ?: throw JsonExceptions.missingProperty("queries", "queries", reader),
          effects,
          localMask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ExportedUserState?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("queries")
    this.mapOfStringExportedQueryStateAdapter.toJson(writer, value.queries)
    // effects is always written, so a state read without "effects" writes back "effects" with a
    // null value.
    writer.name("effects")
    this.nullableMapOfStringNullableAnyAdapter.toJson(writer, value.effects)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 39) {
      append("GeneratedJsonAdapter(").append("ExportedUserState").append(')')
  }
}
