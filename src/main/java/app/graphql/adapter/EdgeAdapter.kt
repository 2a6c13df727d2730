/*
 * Converts an edge object with an optional cursor string and an optional node between JSON and
 * Edge2, handing the node body to TypenameAdapter2. Both fields are nullable, so reading never
 * fails on a missing key, and write always emits both keys, writing null where a value is absent.
 */
package app.graphql.adapter

import app.graphql.Edge2
import app.graphql.Node3
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

internal object EdgeAdapter : Codec<Edge2> {
  val RESPONSE_NAMES = listOf("cursor", "node")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Edge2 {
    var cursor: String? = null
    var node: Node3? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        // An explicit JSON null for node yields null; otherwise TypenameAdapter2 parses the nested
        // object.
        1 -> node = Adapters.nullable(Adapters.obj(TypenameAdapter2, true)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    return Edge2(
      cursor = cursor,
      node = node
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Edge2) {
    writer.name("cursor")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.cursor)
    writer.name("node")
    Adapters.nullable(Adapters.obj(TypenameAdapter2, true)).write(writer, customScalarAdapters, value.node)
  }
}
