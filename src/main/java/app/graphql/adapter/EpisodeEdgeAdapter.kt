package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.graphql.Node
import app.graphql.SearchEditionsEdge
import app.json.JsonReader2
import app.json.JsonWriter2

/**
 * One edge of a paged list. cursor and node are both optional, so an edge holding neither decodes
 * to a SearchEditionsEdge with both fields null.
 */
object EpisodeEdgeAdapter : Codec<SearchEditionsEdge> {
  private val RESPONSE_NAMES = listOf("cursor", "node")

  override fun read43(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): SearchEditionsEdge {
    var cursor: String? = null
    var node: Node? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Uses nullableString, so a null cursor is accepted on read and written back as null.
        0 -> cursor = Adapters.nullableString.read43(reader, customScalarAdapters)
        1 -> node = Adapters.nullable(Adapters.obj(TypedNodeWrapperAdapter, true)).read43(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return SearchEditionsEdge(
      cursor = cursor,
      node = node
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: SearchEditionsEdge) {
    writer.name("cursor")
    Adapters.nullableString.write(writer, customScalarAdapters, value.cursor)

    writer.name("node")
    Adapters.nullable(Adapters.obj(TypedNodeWrapperAdapter, true)).write(writer, customScalarAdapters, value.node)
  }
}
