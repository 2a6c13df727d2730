/*
 * Converts Episodes to and from a JSON object with "edges", "pageInfo" and "totalCount", handing
 * each edge to EdgeAdapter2 and the page info to PageInfoAdapter3. read and write build the same
 * adapter chain for each field, so a change to one field's nullability must be made in both.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.BidirectionalPageInfo
import app.graphql.Edge
import app.graphql.Episodes
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object EpisodeConnectionAdapter : Codec<Episodes> {
  val RESPONSE_NAMES = listOf("edges", "pageInfo", "totalCount")
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Episodes {
    var edges: List<Edge?>? = null
    var pageInfo: BidirectionalPageInfo? = null
    var totalCount: Int? = null
    // Each index from selectName picks the name at that position in RESPONSE_NAMES; any other
    // value ends the loop, and a name seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> edges = Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter2, false))).read(reader, customScalarAdapters)
        1 -> pageInfo = Adapters.nullable(Adapters.obj(PageInfoAdapter3, false)).read(reader, customScalarAdapters)
        2 -> totalCount = Adapters.IntAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // edges and totalCount are required and pageInfo is not: {"edges": [], "totalCount": 0} gives
    // Episodes(edges = [], pageInfo = null, totalCount = 0), while leaving out "totalCount" throws
    // from missingField.
    return Episodes(edges = edges ?: missingField(reader, "edges"), pageInfo =
    pageInfo, totalCount = totalCount ?: missingField(reader, "totalCount"))

  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Episodes) {
    writer.name("edges")
    Adapters.list(Adapters.nullable(Adapters.obj(EdgeAdapter2, false))).write(writer, customScalarAdapters, value.edges)
    writer.name("pageInfo")
    Adapters.nullable(Adapters.obj(PageInfoAdapter3, false)).write(writer, customScalarAdapters, value.pageInfo)
    writer.name("totalCount")
    Adapters.IntAdapter.write(writer, customScalarAdapters, value.totalCount)
  }
}
