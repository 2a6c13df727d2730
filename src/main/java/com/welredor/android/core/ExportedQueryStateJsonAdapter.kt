/*
 * Reads and writes ExportedQueryState with keys "hash", "local" and "state_sync". Only hash is
 * required and non-null; local and state_sync default to null when absent. local is delegated to
 * whatever adapter the Moshi instance holds for ExportedQueryLocalState, such as one built from
 * ExportedQueryLocalStateAdapter, while state_sync is kept as untyped JSON.
 */
package com.welredor.android.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import app.state3.ExportedQueryLocalState

internal class ExportedQueryStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExportedQueryState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hash", "local", "state_sync")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

  /**
   * Which adapter handles local depends on the Moshi instance passed in; this class adds no
   * conversion of its own.
   */
  private val nullableExportedQueryLocalStateAdapter: JsonAdapter<ExportedQueryLocalState?> =
      moshi.adapter(ExportedQueryLocalState::class.java, emptySet(), "local")

  /**
   * The Any adapter yields plain JSON values (maps, lists, strings, doubles, booleans or null), so
   * state_sync keeps no type of its own.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "stateSync")

  public override fun fromJson(reader: JsonReader): ExportedQueryState? {
    var hash: String? = null
    var local: ExportedQueryLocalState? = null
    var stateSync: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // "hash": null throws unexpectedNull, while a missing "hash" throws missingProperty at
        // construction below.
        0 -> hash = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("hash", "hash", reader)
        1 -> local = this.nullableExportedQueryLocalStateAdapter.fromJson(reader)
        2 -> stateSync = this.nullableAnyAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExportedQueryState(
        hash = hash ?: throw JsonExceptions.missingProperty("hash", "hash", reader),
        local = local,
        stateSync = stateSync
    )
  }

  public override fun toJson(writer: JsonWriter, value: ExportedQueryState?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hash")
    this.stringAdapter.toJson(writer, value.hash)
    writer.name("local")
    this.nullableExportedQueryLocalStateAdapter.toJson(writer, value.local)
    writer.name("state_sync")
    this.nullableAnyAdapter.toJson(writer, value.stateSync)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 40) {
      append("GeneratedJsonAdapter(").append("ExportedQueryState").append(')')
  }
}
