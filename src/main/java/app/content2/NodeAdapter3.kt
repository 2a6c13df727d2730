/*
 * Reads and writes an Edges value, whose single node field is decoded through TypedContentAdapter.
 * This is an object that implements fromJson and toJson directly, so it can be passed itself
 * wherever an Adapter<Edges> is expected.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object NodeAdapter3 : Adapter<Edges> {
    val NODE_FIELD_NAMES = listOf("node")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edges {
        var node: ArticleTeaserNode? = null
        // A missing node key leaves node null, and a repeated one keeps the last value read.
        while (true) {
            when (reader.selectName(NODE_FIELD_NAMES)) {
                0 -> node = Adapters.nullable(Adapters.obj(TypedContentAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Edges(node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edges) {
        writer.name("node")
        Adapters.nullable(Adapters.obj(TypedContentAdapter, true)).toJson(writer, customScalarAdapters, value.node)
    }
}
