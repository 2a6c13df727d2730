/*
 * Reads and writes the NodeQuery root, whose only field node is a nullable ArticleNode decoded by
 * ContentNodeAdapter.
 */
package app.graphql.adapter

import app.graphql.ArticleNode
import app.graphql.NodeQuery
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object NodeQueryAdapter : Codec<NodeQuery> {
    val RESPONSE_NAMES = listOf("node")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters) : NodeQuery {
        var node: ArticleNode? = null

        // When node is absent the loop body never runs and node stays null; if node repeats, the
        // last value wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // Keep this wrapper chain identical to the one in write.
            node = Adapters.nullable(Adapters.obj(ContentNodeAdapter, true)).read(reader, customScalarAdapters)
        }

        return NodeQuery(
            node = node,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NodeQuery) {
        writer.name("node")
        // The "node" name is written every time, even when value.node is null.
        Adapters.nullable(Adapters.obj(ContentNodeAdapter, true)).write(writer, customScalarAdapters, value.node)
    }
}
