/*
 * Reads and writes an Articles connection whose only field, edges, is a list of NodeQuery items.
 * Each item may be null and is parsed or written through NodeQueryAdapter without buffering.
 */
package app.graphql.adapter

import app.graphql.Articles
import app.graphql.NodeQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import gz.JsonReader
import gz.JsonWriter
import com.apollographql.apollo.api.missingField

object ConnectionAdapter3 : Adapter<Articles> {
  val RESPONSE_FIELDS = listOf("edges")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Articles {
    var edges: List<NodeQuery?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 ->
            edges = NodeQueryAdapter.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent edges key reaches missingField, while an empty array gives an empty list and
    // passes.
    return Articles(
        edges = edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Articles
  ) {
    writer.name("edges")
    NodeQueryAdapter.obj(false).nullable().list().toJson(writer, customScalarAdapters,
        value.edges)
  }
}
