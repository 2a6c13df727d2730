/*
 * Converts BrirarixContentRequest to and from a JSON object keyed by content_id, content_type and
 * the other snake_case names. Reading walks the object once and routes each recognised key to a
 * typed adapter. It then builds the instance through the primary constructor or, when a defaulted
 * property was absent, through a reflected default-arguments constructor cached in constructorRef.
 * Missing required keys and nulls in non-null properties throw, and unknown keys are skipped.
 * Writing always emits all nine keys in a fixed order.
 */
package com.priraro.liskov.core.network.model.brirarix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

internal class BrirarixContentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BrirarixContentRequest>() {
  /**
   * The order of these names fixes the index that selectName returns, which the when branches in
   * fromJson rely on, so reordering one without the other mismatches fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_id", "content_type", "activity",
      "source", "asset_id", "length", "position", "completed", "updated_at")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "contentId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "assetId")

  /**
   * Uses the boxed Int type, whose adapter accepts a JSON null, unlike intAdapter below, which is
   * used for the non-null position.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(), "length")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "position")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "completed")

  @Volatile
  private var constructorRef: Constructor<BrirarixContentRequest>? = null

  override fun fromJson(reader: JsonReader): BrirarixContentRequest {
    var contentId: String? = null
    var contentType: String? = null
    var activity: String? = null
    var source: String? = null
    var assetId: String? = null
    var length: Int? = null
    var position: Int? = null
    var completed: Boolean? = null
    var updatedAt: String? = null
    // Bit i stays set while the i-th constructor parameter should take its default; only source
    // (bit 3) and assetId (bit 4) have defaults, so only those bits are cleared below.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values; a repeated known key simply
          // overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          contentId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contentId",
              "content_id", reader)
        }
        1 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contentType",
              "content_type", reader)
        }
        2 -> {
          activity = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("activity",
              "activity", reader)
        }
        3 -> {
          source = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("source", "source",
              reader)
          // Clears bit 3 (0xfffffff7) to mark source as supplied, so the "app" default is not
          // applied.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          assetId = nullableStringAdapter.fromJson(reader)
          // Clears bit 4 even when the JSON value is an explicit null, so the read value is used
          // instead of the default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // length has no default, so it is not tracked in mask0; if the key is missing it stays
        // null and is passed on as null.
        5 -> length = nullableIntAdapter.fromJson(reader)

        6 -> {
          position = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("position", "position",
              reader)
        }
        7 -> {
          completed = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("completed",
              "completed", reader)
        }
        8 -> {
          updatedAt = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("updatedAt",
              "updated_at", reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 means bits 3 and 4 were both cleared, so source and asset_id were both present
    // and the primary constructor can be called directly; source is non-null here because bit 3 is
    // cleared only after a non-null read. Example: JSON with source but no asset_id leaves mask0
    // at 0xfffffff7 and takes the else branch.
    if (mask0 == 0xffffffe7.toInt()) {
      return BrirarixContentRequest(
        contentId = contentId ?: throw JsonExceptions.missingProperty("contentId", "content_id", reader),
        contentType = contentType ?: throw JsonExceptions.missingProperty("contentType", "content_type", reader),
        activity = activity ?: throw JsonExceptions.missingProperty("activity", "activity", reader),
        source = source!!,
        assetId = assetId,
        length = length,
        position = position ?: throw JsonExceptions.missingProperty("position", "position", reader),
        completed = completed ?: throw JsonExceptions.missingProperty("completed", "completed", reader),
        updatedAt = updatedAt ?: throw JsonExceptions.missingProperty("updatedAt", "updated_at", reader)
      )
    } else {
      // Looks up the constructor taking the nine properties, then the Int mask and a
      // DefaultConstructorMarker; position and completed use primitive types to match their
      // non-null declarations.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          BrirarixContentRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Each bit still set in mask0 makes the constructor use that parameter's default and ignore
      // the value in its slot, here null; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          contentId ?: throw JsonExceptions.missingProperty("contentId", "content_id", reader),
          contentType ?: throw JsonExceptions.missingProperty("contentType", "content_type", reader),
          activity ?: throw JsonExceptions.missingProperty("activity", "activity", reader),
          source, 
          assetId, 
          length,
          position ?: throw JsonExceptions.missingProperty("position", "position", reader),
          completed ?: throw JsonExceptions.missingProperty("completed", "completed", reader),
          updatedAt ?: throw JsonExceptions.missingProperty("updatedAt", "updated_at", reader), 
          mask0, 
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: BrirarixContentRequest?) {
    // A null value is rejected here; wrapping this adapter with nullSafe() handles nulls before
    // this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written in declaration order; whether asset_id or length appear when null
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("content_id")
    stringAdapter.toJson(writer, value.contentId)
    writer.name("content_type")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("activity")
    stringAdapter.toJson(writer, value.activity)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("asset_id")
    nullableStringAdapter.toJson(writer, value.assetId)
    writer.name("length")
    nullableIntAdapter.toJson(writer, value.length)
    writer.name("position")
    intAdapter.toJson(writer, value.position)
    writer.name("completed")
    booleanAdapter.toJson(writer, value.completed)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BrirarixContentRequest").append(')') }
}
