/*
 * Reads and writes ExportedQueryLocalStateJson with keys "dirty", "result", "state" and
 * "activations". dirty and result are required, non-null integers; state and activations may be
 * missing or null. Values are gathered in locals while the object is scanned in any key order, and
 * required ones are checked only after endObject.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as BelmetorUtils

internal class ExportedQueryLocalStateJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExportedQueryLocalStateJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dirty", "result", "state", "activations")

  /**
   * One Int adapter serves both dirty and result; the "dirty" label only appears in its error
   * messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dirty")

  /**
   * The lookup carries the WrapToString qualifier, so whichever adapter the Moshi instance has for
   * that qualifier decides how state is read and written.
   */
  private val nullableAnyAtWrapToStringAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, setOf(WrapToString()),
      "state")

  /**
   * Looked up for Map<String, Set<String>>, the value type of tpdUsage.
   */
  private val nullableMapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>?> = moshi.adapter(
      BelmetorUtils.newParameterizedType(Map::class.java, String::class.java, BelmetorUtils.newParameterizedType(Set::class.java, String::class.java)),
      emptySet(),
      "tpdUsage"
  )

  public override fun fromJson(reader: JsonReader): ExportedQueryLocalStateJson? {
    var dirty: Int? = null
    var result: Int? = null
    var state: Any? = null
    var tpdUsage: Map<String, Set<String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null throws unexpectedNull here, which differs from the key being
        // absent.
        0 -> dirty = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "dirty", "dirty", reader)
        1 -> result = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "result", "result", reader)
        2 -> state = this.nullableAnyAtWrapToStringAdapter.fromJson(reader)
        3 -> tpdUsage = this.nullableMapOfStringSetOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent dirty or result throws missingProperty after the whole object is read; absent
    // state and tpdUsage stay null.
    return ExportedQueryLocalStateJson(
        dirty = dirty ?: throw JsonExceptions.missingProperty("dirty", "dirty", reader),
        result = result ?: throw JsonExceptions.missingProperty("result", "result", reader),
        state = state,
        tpdUsage = tpdUsage
    )
  }

  public override fun toJson(writer: JsonWriter, value: ExportedQueryLocalStateJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dirty")
    this.intAdapter.toJson(writer, value.dirty)
    writer.name("result")
    this.intAdapter.toJson(writer, value.result)
    writer.name("state")
    this.nullableAnyAtWrapToStringAdapter.toJson(writer, value.state)
    // The property tpdUsage is written under the JSON key "activations", matching option index 3
    // when reading.
    writer.name("activations")
    this.nullableMapOfStringSetOfStringAdapter.toJson(writer, value.tpdUsage)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 49) {
      append("GeneratedJsonAdapter(").append("ExportedQueryLocalStateJson").append(')')
  }
}
