/*
 * Writes this query's variables as JSON for the request. The only field is "ref", written as a
 * string. Reading variables back is not supported, so fromJson always throws
 * IllegalStateException.
 */
package com.priraro.lamarr.core.networks.graphql.model.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.priraro.lamarr.core.networks.graphql.model.GetArticleByIdQuery

object GetArticleByIdQuery_VariablesAdapter : Adapter<GetArticleByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticleByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetArticleByIdQuery
  ) {
    // Writes only a name/value pair, so the caller must already have opened the JSON object.
    writer.name("ref")
    StringAdapter.toJson(writer, customScalarAdapters, value.ref)
  }
}
