/*
 * Reads and writes a NodeWrapper, whose only field, node, is an optional object handled by
 * TegComponentAdapter.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object NodeWrapperAdapter : Codec<NodeWrapper> {
    val nodeFields = listOf(
        "node"
    )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): NodeWrapper {
        var node: LeadNode? = null

        // Reads node each time the next name is "node" and stops at the first other name; if
        // "node" never appears, node stays null.
        while (reader!!.selectName(nodeFields!!) == 0) {
            node = Adapters.nullable<LeadNode>(Adapters.obj(TegComponentAdapter, false)!!)!!.read(reader!!, customScalarAdapters!!) as LeadNode?
        }

        return NodeWrapper(
            node = node
        )

    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NodeWrapper) {
        writer!!.name("node")
        Adapters.nullable<LeadNode>(Adapters.obj(TegComponentAdapter, false)!!)!!.write(writer!!, customScalarAdapters!!, value!!.node)
    }
}
