package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.graphql.BidirectionalPageInfo
import app.graphql.EdgeItem
import app.graphql.Episodes
import json.JsonReader2
import json.JsonWriter2
import assertions.CursorUtil

/**
 * Decodes an episode connection made of edges, an optional pageInfo and totalCount.
 */
object EpisodeConnectionAdapter : Codec<Episodes> {
  val RESPONSE_NAMES = listOf("edges", "pageInfo", "totalCount")
  override fun read(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot): Episodes {
    var edges: ArrayList<EdgeItem?>? = null
    var pageInfo: BidirectionalPageInfo? = null
    var totalCount: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The list itself is required, but any single edge in it may be null.
        0 -> edges = Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter2, false))).read(reader, customScalarAdapters)
        1 -> pageInfo = Adapters.nullable(Adapters.obj(PageInfoAdapter3, false)).read(reader, customScalarAdapters)
        2 -> totalCount = Adapters.intAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // edges and totalCount fall back to missingField when absent. pageInfo may stay null.
    return Episodes(edges = edges ?: CursorUtil.missingField(reader, "edges"), pageInfo =
    pageInfo, totalCount = totalCount ?: CursorUtil.missingField(reader, "totalCount"))

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: ImmutableSnapshot, value: Episodes) {
    // Keys are written in RESPONSE_NAMES order, the same layout read accepts.
    writer.name("edges")
    Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter2, false))).write(writer, customScalarAdapters, value.edges)
    writer.name("pageInfo")
    Adapters.nullable(Adapters.obj(PageInfoAdapter3, false)).write(writer, customScalarAdapters, value.pageInfo)
    writer.name("totalCount")
    Adapters.intAdapter.write(writer, customScalarAdapters, value.totalCount)
  }
}
