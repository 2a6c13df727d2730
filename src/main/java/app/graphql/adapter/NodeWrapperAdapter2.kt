/*
 * Converts between a JSON object with an optional node key and NodeWrapperData, decoding the
 * nested object as NodeData through PublishedDateAdapter.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.NodeData
import app.graphql.NodeWrapperData
import app.json.JsonReader2
import app.json.JsonWriter2

internal object NodeWrapperAdapter2 : Codec<NodeWrapperData> {

    private val RESPONSE_FIELDS = listOf("node")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): NodeWrapperData {
        var node: NodeData? = null
        loop@while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> node = Adapters.nullable(Adapters.obj(PublishedDateAdapter, false)).read(reader, customScalarAdapters) as NodeData?
                else -> break@loop
            }
        }

        // node is never required. An absent key leaves it null, just as the nullable wrapper does
        // for a JSON null.
        return NodeWrapperData(node)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NodeWrapperData) {
        writer.name("node")
        // The node key is emitted even when value.node is null.
        Adapters.nullable(Adapters.obj(PublishedDateAdapter, false)).write(writer, customScalarAdapters, value.node)
    }
}
