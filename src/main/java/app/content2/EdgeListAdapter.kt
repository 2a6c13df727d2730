package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import json.JsonReader2
import json.JsonWriter2
import util.CursorUtil

public object EdgeListAdapter : Codec<Episodes> {
  public val RESPONSE_NAMES: List<String> = listOf("edges")

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot):
      Episodes {
    var edges: List<Episodes.Node?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Entries may be null, but the list itself is required, so an absent edges key goes to
        // missingField.
        0 -> edges = Adapters.list(Adapters.nullable(Adapters.typed(NodeAdapter,
            false))).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return Episodes(
      edges = edges ?: CursorUtil.missingField(reader, "edges")
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: ImmutableSnapshot,
    `value`: Episodes,
  ) {
    writer.name("edges")
    // Writes the same shape it reads, including any null entries.
    Adapters.list(Adapters.nullable(Adapters.typed(NodeAdapter,
        false))).toJson(writer, customScalarAdapters, value.edges)
  }
}
