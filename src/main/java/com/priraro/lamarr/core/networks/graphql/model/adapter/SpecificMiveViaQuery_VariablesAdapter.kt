/*
 * Serializes this query's variables as JSON for the request, with a single string field "path".
 * Reading variables back is not supported, so fromJson always throws IllegalStateException.
 */
package com.priraro.lamarr.core.networks.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.priraro.lamarr.core.networks.graphql.model.SpecificMiveViaQuery

object SpecificMiveViaQuery_VariablesAdapter : Adapter<SpecificMiveViaQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SpecificMiveViaQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SpecificMiveViaQuery
  ) {
    // Writes a bare name/value pair, so the caller must already have opened the JSON object.
    writer.name("path")
    StringAdapter.toJson(writer, customScalarAdapters, value.path)
  }
}
