/*
 * Maps an edition node between JSON and Node4, reading up to ten response keys in any order and
 * writing them back in the fixed RESPONSE_NAMES order. The enum-like fields go through their
 * holder types, the two date values pass through AnyAdapter unchanged, and cover goes to
 * CoverAdapter. Required fields are checked only after the loop, so a field's position in the
 * input does not matter, but a key that appears twice keeps its last value.
 */
package app.graphql.adapter

import app.content2.Cover
import app.content2.CoverAdapter
import app.graphql.Node4
import app.schema.EditionTypeHolder
import app.schema.RegionTypeHolder
import app.billing3.Adapters
import app.billing3.Codec as a_2
import com.apollographql.apollo.api.CustomScalarAdapters as u
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2 as e_2
import app.json.JsonWriter2 as f_2

internal object EditionAdapter : a_2<Node4> {
  /**
   * The index of each name here is its branch number in read's when, so reordering or inserting
   * names means renumbering those branches.
   */
  val RESPONSE_NAMES = listOf("id", "tegId", "editionType", "region", "issueDate", "headline", "flyTitle", "rubric", "datePublished", "cover")

  override fun read(reader: e_2, customScalarAdapters: u): Node4 {
    var nodeId: String? = null
    var tegId: String? = null
    var editionType: EditionTypeHolder? = null
    var region: RegionTypeHolder? = null
    var issueDate: Any? = null
    var headline: String? = null
    var flyTitle: String? = null
    var rubric: String? = null
    var datePublished: Any? = null
    var cover: Cover? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> nodeId = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> tegId = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // editionType must be a non-null string, and the text is handed to safeValueOf rather than
        // matched here.
        2 -> editionType = EditionTypeHolder.safeValueOf(Adapters.StringAdapter.read(reader, customScalarAdapters))
        // A JSON null gives a null region, while any string absent from knownValues() maps to
        // UNKNOWN__ instead of failing, so values outside the known list still parse.
        3 -> region = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          ?.let { raw -> RegionTypeHolder.knownValues().find { it.rawValue == raw } ?: RegionTypeHolder.UNKNOWN__ }
        // issueDate and datePublished are kept as whatever AnyAdapter returns; no date conversion
        // happens in this adapter.
        4 -> issueDate = Adapters.AnyAdapter.read(reader, customScalarAdapters)
        5 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        6 -> flyTitle = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        7 -> rubric = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        8 -> datePublished = Adapters.AnyAdapter.read(reader, customScalarAdapters)
        9 -> cover = Adapters.nullable(Adapters.obj(CoverAdapter, true)).read(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field throws
    return Node4(
      id = nodeId ?: missingField(reader, "id"),
      tegId = tegId ?: missingField(reader, "tegId"),
      editionType = editionType ?: missingField(reader, "editionType"),
      region = region,
      issueDate = issueDate ?: missingField(reader, "issueDate"),
      headline = headline,
      flyTitle = flyTitle,
      rubric = rubric,
      datePublished = datePublished ?: missingField(reader, "datePublished"),
      cover = cover
    )
  }

  override fun write(writer: f_2, customScalarAdapters: u, value: Node4) {
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("tegId")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.tegId)
    writer.name("editionType")
    // The enum is written from its rawValue directly rather than through StringAdapter.
    writer.value(value.editionType.rawValue)
    writer.name("region")
    // A null region writes JSON null; otherwise its rawValue string is written.
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.region?.rawValue)
    writer.name("issueDate")
    Adapters.AnyAdapter.write(writer, customScalarAdapters, value.issueDate)
    writer.name("headline")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.headline)
    writer.name("flyTitle")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.flyTitle)
    writer.name("rubric")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.rubric)
    writer.name("datePublished")
    Adapters.AnyAdapter.write(writer, customScalarAdapters, value.datePublished)
    writer.name("cover")
    Adapters.nullable(Adapters.obj(CoverAdapter, true)).write(writer, customScalarAdapters, value.cover)
  }
}
