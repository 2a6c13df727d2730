/*
 * Reads and writes one search edge: a nullable cursor string and a nullable node object delegated
 * to TypedNodeWrapperAdapter. Both fields are optional, so an edge with neither key still builds
 * with cursor and node null. write always emits both names, cursor first and then node.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.Node
import app.graphql.SearchEditionsEdge
import app.json.JsonReader2
import app.json.JsonWriter2

object EpisodeEdgeAdapter : Codec<SearchEditionsEdge> {
  private val RESPONSE_NAMES = listOf("cursor", "node")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchEditionsEdge {
    var cursor: String? = null
    var node: Node? = null
    // Each matched name fills its variable, and a name seen twice keeps the last value. Any other
    // result from selectName ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        1 -> node = Adapters.nullable(Adapters.obj(TypedNodeWrapperAdapter, true)).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchEditionsEdge(
      cursor = cursor,
      node = node
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchEditionsEdge) {
    writer.name("cursor")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.cursor)

    writer.name("node")
    Adapters.nullable(Adapters.obj(TypedNodeWrapperAdapter, true)).write(writer, customScalarAdapters, value.node)
  }
}
