/*
 * Reads and writes Activations with Moshi, using one List<String>? adapter for both fields because
 * they share a type. Both fields are optional: a key that is missing or null just leaves its field
 * null. fromJson therefore fails only on malformed JSON, never because a field is absent.
 */
package com.welredor.android.event.api.model

import analytics.events3.adapterForType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as BelmetorUtils

public class ActivationsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Activations>() {
  /**
   * The index follows this order: target_dfp is 0 and appnexus_adserver is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target_dfp", "appnexus_adserver")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapterForType(BelmetorUtils.newParameterizedType(List::class.java, String::class.java),
          "targetDfp", "adapter(...)")


  public override fun fromJson(reader: JsonReader): Activations {
    reader.beginObject()
    var targetDfp: List<String>? = null
    var appnexusAdserver: List<String>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, unlike for required fields, so {"target_dfp":null} and a
        // missing key both give targetDfp = null.
        0 -> targetDfp = nullableListOfStringAdapter.fromJson(reader)
        1 -> appnexusAdserver = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Activations(
      targetDfp = targetDfp,
      appnexusAdserver = appnexusAdserver
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: Activations?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_dfp")
    // A null list is still handed to the adapter after its name is written, so how null appears in
    // the output depends on that adapter and on the writer's null settings.
    nullableListOfStringAdapter.toJson(writer, `value`.targetDfp)
    writer.name("appnexus_adserver")
    nullableListOfStringAdapter.toJson(writer, `value`.appnexusAdserver)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("Activations").append(')')
  }
}
