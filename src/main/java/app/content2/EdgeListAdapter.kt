/*
 * Reads and writes Episodes as an object with one required edges list. NodeAdapter decodes each
 * element, and any element may be null.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

public object EdgeListAdapter : Adapter<Episodes> {
  public val RESPONSE_NAMES: List<String> = listOf("edges")

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Episodes {
    var edges: List<NodeHolder?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> edges = Adapters.list(Adapters.nullable(Adapters.obj(NodeAdapter,
            false))).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The decoded list is copied into an ArrayList<Any?>. An absent edges key goes through
    // missingField instead.
    return Episodes(
      edges = ArrayList<Any?>(edges ?: missingField(reader, "edges"))
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Episodes,
  ) {
    writer.name("edges")
    // Writing casts edges back to List<NodeHolder?>, so its elements are expected to be NodeHolder
    // or null.
    Adapters.list(Adapters.nullable(Adapters.obj(NodeAdapter,
        false))).toJson(writer, customScalarAdapters, value.edges as List<NodeHolder?>)
  }
}
