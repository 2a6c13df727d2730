package app.graphql.adapter

import app.graphql.Cover
import app.graphql.Node4
import app.schema.EditionTypeHolder
import app.schema.RegionTypeHolder
import app.trace.Helpers
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2
import graphql.adapter.EnumSelectorAdapter

internal object EditionAdapter : a_2<Node4> {
  /**
   * Each name's position is its branch number below, so "id" is 0 and "cover" is 9. Adding a field
   * means keeping this list and the branches in step.
   */
  val RESPONSE_NAMES = listOf("id", "tegId", "editionType", "region", "issueDate", "headline", "flyTitle", "rubric", "datePublished", "cover")

  override fun e(reader: e_2, customScalarAdapters: u): Node4 {
    // The "id" key is stored as nodeId. The missing-field error still names it "id", the key used
    // in the response.
    var nodeId: String? = null
    var tegId: String? = null
    var editionType: EditionTypeHolder? = null
    var region: RegionTypeHolder? = null
    // issueDate and datePublished are held untyped as Any but are required, so a missing value
    // throws.
    var issueDate: Any? = null
    var headline: String? = null
    var flyTitle: String? = null
    var rubric: String? = null
    var datePublished: Any? = null
    var cover: Cover? = null
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> nodeId = c_2.a.e(reader, customScalarAdapters)
        1 -> tegId = c_2.a.e(reader, customScalarAdapters)
        2 -> editionType = EditionTypeHolder.safeValueOf(Helpers.nextString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
        // region is optional and may stay null, unlike editionType, which is required.
        3 -> region = c_2.b(EnumSelectorAdapter.REGION_TYPE).e(reader, customScalarAdapters)
        4 -> issueDate = c_2.d.e(reader, customScalarAdapters)
        5 -> headline = c_2.e.e(reader, customScalarAdapters)
        6 -> flyTitle = c_2.e.e(reader, customScalarAdapters)
        7 -> rubric = c_2.e.e(reader, customScalarAdapters)
        8 -> datePublished = c_2.d.e(reader, customScalarAdapters)
        9 -> cover = c_2.b(c_2.c(CoverAdapter, true)).e(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field throws
    return Node4(
      nodeId = nodeId ?: vi.a_2.L(reader, "id"),
      tegId = tegId ?: vi.a_2.L(reader, "tegId"),
      editionType = editionType ?: vi.a_2.L(reader, "editionType"),
      region = region,
      issueDate = issueDate ?: vi.a_2.L(reader, "issueDate"),
      headline = headline,
      flyTitle = flyTitle,
      rubric = rubric,
      datePublished = datePublished ?: vi.a_2.L(reader, "datePublished"),
      cover = cover
    )
  }

  override fun k(writer: f_2, customScalarAdapters: u, value: Node4) {
    writer.u0("id")
    c_2.a.k(writer, customScalarAdapters, value.nodeId)
    writer.u0("tegId")
    c_2.a.k(writer, customScalarAdapters, value.tegId)
    writer.u0("editionType")
    // editionType is never null at this point, so its rawValue is written directly. region goes
    // through the same adapter chain that reads it.
    writer.H0(value.editionType.rawValue)
    writer.u0("region")
    c_2.b(EnumSelectorAdapter.REGION_TYPE).k(writer, customScalarAdapters, value.region)
    writer.u0("issueDate")
    c_2.d.k(writer, customScalarAdapters, value.issueDate)
    writer.u0("headline")
    c_2.e.k(writer, customScalarAdapters, value.headline)
    writer.u0("flyTitle")
    c_2.e.k(writer, customScalarAdapters, value.flyTitle)
    writer.u0("rubric")
    c_2.e.k(writer, customScalarAdapters, value.rubric)
    writer.u0("datePublished")
    c_2.d.k(writer, customScalarAdapters, value.datePublished)
    writer.u0("cover")
    c_2.b(c_2.c(CoverAdapter, true)).k(writer, customScalarAdapters, value.cover)
  }
}
