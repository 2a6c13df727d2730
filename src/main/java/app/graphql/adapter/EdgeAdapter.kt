package app.graphql.adapter

import app.graphql.Edge2
import app.graphql.Node3
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

/**
 * cursor and node are both optional. An edge without a node still parses, with node left null.
 */
internal object EdgeAdapter : a_2<Edge2> {
  val RESPONSE_NAMES = listOf("cursor", "node")

  override fun e(reader: e_2, customScalarAdapters: u): Edge2 {
    var cursor: String? = null
    var node: Node3? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> cursor = c_2.e.e(reader, customScalarAdapters)
        1 -> node = c_2.b(c_2.c(EdgeNodeAdapter, true)).e(reader, customScalarAdapters)
        else -> break
      }
    }
    return Edge2(
      cursor = cursor,
      node = node
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: Edge2) {
    writer.u0("cursor")
    c_2.e.k(writer, customScalarAdapters, value.cursor)
    writer.u0("node")
    c_2.b(c_2.c(EdgeNodeAdapter, true)).k(writer, customScalarAdapters, value.node)
  }
}
