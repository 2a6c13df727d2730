/*
 * Converts a connection edge between JSON and Edge, with a nullable node parsed by ItemAdapter and
 * a nullable string cursor. Neither field is required, so an object lacking both yields Edge(null,
 * null).
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.Edge
import app.graphql.Node2
import app.json.JsonReader2
import app.json.JsonWriter2

object EdgeAdapter2 : Codec<Edge> {
    val RESPONSE_NAMES = listOf("node", "cursor")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge {
        var node: Node2? = null
        var cursor: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read and write each build the same nullable obj(ItemAdapter, true) chain, so a
                // change to one must be made to the other.
                0 -> node = Adapters.nullable(Adapters.obj(ItemAdapter, true)).read(reader, customScalarAdapters) as Node2?
                1 -> cursor = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        return Edge(
            node,
            cursor
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Edge) {
        val _data = value as Edge
        writer.name("node")
        Adapters.nullable(Adapters.obj(ItemAdapter, true)).write(writer, customScalarAdapters,  _data.node)
        writer.name("cursor")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters,  _data.cursor)
    }
}
