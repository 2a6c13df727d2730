/*
 * Maps the single publishedDate field of NodeData through the untyped nullable adapter in both
 * directions. The value is therefore whatever structure that adapter yields for the JSON, and an
 * absent key gives null.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.NodeData
import app.json.JsonReader2
import app.json.JsonWriter2

object PublishedDateAdapter : Codec<NodeData> {
  private val RESPONSE_NAMES = listOf("publishedDate")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): NodeData {
    // Kept as Any? because it goes through Adapters.NullableAnyAdapter. Callers must interpret the value
    // themselves.
    var publishedDate: Any? = null
    // Only publishedDate is matched. Any other selectName result ends the loop, and the value
    // stays null if the key never appeared.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> publishedDate = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return NodeData(
      publishedDate = publishedDate
    )
  }

  /**
   * write passes the stored value back through the same untyped adapter it was read with.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: NodeData) {
    writer.name("publishedDate")
    Adapters.NullableAnyAdapter.write(writer, customScalarAdapters, value.publishedDate)
  }
}
