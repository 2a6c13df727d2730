package app.graphql.adapter

import app.graphql.ArticleNode
import app.graphql.NodeQuery
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2

object NodeQueryAdapter : a_2<NodeQuery> {
    val RESPONSE_NAMES = listOf("node")

    override fun e(reader: e_2, customScalarAdapters: u) : NodeQuery {
        var node: ArticleNode? = null

        // Loops while index 0 comes back. A repeated "node" overwrites the earlier value, and if
        // none appears, node stays null.
        while (reader.i1(RESPONSE_NAMES) == 0) {
            // Keep this wrapper chain identical to the one in k.
            node = c_2.b(c_2.c(ContentNodeAdapter, true)).e(reader, customScalarAdapters)
        }

        return NodeQuery(
            node = node,
        )
    }

    override fun k(writer: f_2, customScalarAdapters: u, value: NodeQuery) {
        writer.u0("node")
        c_2.b(c_2.c(ContentNodeAdapter, true)).k(writer, customScalarAdapters, value.node)
    }
}
