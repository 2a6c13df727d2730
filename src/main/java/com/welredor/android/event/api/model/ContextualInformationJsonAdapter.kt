/*
 * Converts ContextualInformation to and from JSON through three child adapters, one for each field
 * type, chosen by key index. All three fields are optional, so fromJson leaves an absent or null
 * key as null and only needs a well-formed object. toJson always writes the keys activations,
 * contextual_data and cohorts, in that order.
 */
package com.welredor.android.event.api.model

import analytics.events3.adapterForType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as BelmetorUtils

public class ContextualInformationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContextualInformation>() {
  /**
   * Key positions 0, 1 and 2 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activations", "contextual_data", "cohorts")

  /**
   * This is a nested type, Map<String, List<String>>, so {"dfp":["a","b"]} becomes a map from dfp
   * to a two-item list.
   */
  private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
      moshi.adapterForType(
          BelmetorUtils.newParameterizedType(Map::class.java, String::class.java,
              BelmetorUtils.newParameterizedType(List::class.java, String::class.java)),
          "activations", "adapter(...)")


  /**
   * The values are typed Any, so contextual_data entries come back as whatever Moshi's object
   * adapter yields for each JSON value: lists, maps, strings, booleans, or numbers as Double.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapterForType(BelmetorUtils.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
          "contextualData", "adapter(...)")


  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapterForType(BelmetorUtils.newParameterizedType(List::class.java, String::class.java),
          "cohorts", "adapter(...)")


  public override fun fromJson(reader: JsonReader): ContextualInformation {
    reader.beginObject()
    var activations: Map<String, List<String>>? = null
    var contextualData: Map<String, Any?>? = null
    var cohorts: List<String>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activations = nullableMapOfStringListOfStringAdapter.fromJson(reader)
        1 -> contextualData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        2 -> cohorts = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are skipped together with their whole value, nested ones included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContextualInformation(
      activations = activations,
      contextualData = contextualData,
      cohorts = cohorts
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ContextualInformation?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activations")
    nullableMapOfStringListOfStringAdapter.toJson(writer, `value`.activations)
    writer.name("contextual_data")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, `value`.contextualData)
    writer.name("cohorts")
    nullableListOfStringAdapter.toJson(writer, `value`.cohorts)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ContextualInformation").append(')')
  }
}
