/*
 * Wraps a single optional edition node, reading and writing the node key and delegating its
 * contents to EditionAdapter. A missing or null node gives a NodeWrapper whose node is null, while
 * a present node must still carry EditionAdapter's required fields or its read throws.
 */
package app.graphql.adapter

import app.graphql.Node4
import app.graphql.NodeWrapper
import app.billing3.Adapters
import app.billing3.Codec as a_2
import com.apollographql.apollo.api.CustomScalarAdapters as u
import app.json.JsonReader2 as e_2
import app.json.JsonWriter2 as f_2

internal object NodeWrapperAdapter : a_2<NodeWrapper> {
  val RESPONSE_NAMES = listOf("node")

  override fun read(reader: e_2, customScalarAdapters: u): NodeWrapper {
    var node: Node4? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> node = Adapters.nullable(Adapters.obj(EditionAdapter, false)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    return NodeWrapper(
      node = node
    )
  }

  override fun write(writer: f_2, customScalarAdapters: u, value: NodeWrapper) {
    writer.name("node")
    Adapters.nullable(Adapters.obj(EditionAdapter, false)).write(writer, customScalarAdapters, value.node)
  }
}
