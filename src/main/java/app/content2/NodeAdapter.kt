/*
 * Reads and writes a NodeHolder as JSON, holding a single nullable "node" field that is decoded
 * through AudioContentAdapter.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

public object NodeAdapter : Codec<NodeHolder> { override fun read(reader: JsonReader2,
  customScalarAdapters: CustomScalarAdapters): NodeHolder { var node: AudioNode? = null

    while (true) {
      // Only the "node" name, at index 0, is consumed; any other result from selectName ends the
      // loop, and node stays null if the field never appears.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> node = Adapters.nullable(Adapters.obj(AudioContentAdapter, false)).read(reader, customScalarAdapters) as AudioNode?
        else -> break
      }
    }
    return NodeHolder(
      node = node
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NodeHolder) {
    writer.name("node")
    // Writes the node, or a JSON null when it is absent, through the same nullable wrapper that
    // read uses.
    Adapters.nullable(Adapters.obj(AudioContentAdapter, false)).write(writer, customScalarAdapters, value.node)
  }

  val RESPONSE_NAMES = listOf(
    "node"
  )
}
