package app.graphql.adapter

import app.graphql.Node4
import app.graphql.NodeWrapper
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * Reads the single "node" key through EditionAdapter. A missing node leaves null, but a present
 * node must carry EditionAdapter's required fields.
 */
internal object NodeWrapperAdapter : a_2<NodeWrapper> {
  val RESPONSE_NAMES = listOf("node")

  override fun e(reader: e_2, customScalarAdapters: u): NodeWrapper {
    var node: Node4? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> node = c_2.b(c_2.c(EditionAdapter, false)).e(reader, customScalarAdapters)
        else -> break
      }
    }
    return NodeWrapper(
      node = node
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: NodeWrapper) {
    writer.u0("node")
    c_2.b(c_2.c(EditionAdapter, false)).k(writer, customScalarAdapters, value.node)
  }
}
