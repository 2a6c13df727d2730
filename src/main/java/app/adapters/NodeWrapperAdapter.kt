/*
 * Reads and writes a NodeWrapper whose only field is a nullable node, which NodeAdapter parses
 * after being wrapped with obj(false) and nullable().
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.context.nullable
import app.context.obj
import app.json.JsonReader2
import app.json.JsonWriter2

object NodeWrapperAdapter : Adapter<NodeWrapper> {
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): NodeWrapper {
    var node: RowKt? = null

    // A missing node key leaves node null rather than raising an error.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      node = NodeAdapter.obj(false).nullable().read(reader, customScalarAdapters)
    }

    return NodeWrapper(
      node = node
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NodeWrapper) {
    with(writer) {
      name("node")
      
      // The node key is always emitted, and the nullable wrapper receives value.node even when it
      // is null.
      NodeAdapter.obj(false).nullable().write(writer, customScalarAdapters, value.node)
    }
  }

  val RESPONSE_NAMES = listOf("node")
}
