/*
 * Converts between Apollo JSON and Articles2, whose only field is the edges list. Each element may
 * be null; a non-null element is parsed or written by NodeWrapperAdapter. The list adapter is
 * built the same way for reading and writing.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object EdgesAdapter : Adapter<Articles2> {
  val RESPONSE_NAMES: List<String> = listOf(
    "edges",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Articles2 {
    var edges: List<NodeWrapper?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> edges = Adapters.list(Adapters.nullable(Adapters.obj(NodeWrapperAdapter, false))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // edges is required. If the key never matched, missingField reports it for this reader instead
    // of building the object. An empty list, or one holding null elements, is accepted as read.
    return Articles2(
      edges = edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Articles2
  ) {
    writer.name("edges")
    Adapters.list(Adapters.nullable(Adapters.obj(NodeWrapperAdapter, false))).toJson(writer, customScalarAdapters, value.edges)
  }
}
