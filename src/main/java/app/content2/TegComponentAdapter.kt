/*
 * Converts a LeadNode to and from JSON with four optional fields: tegId and rubric as strings,
 * leadComponent through ImageComponentAdapter and teaserImage through UrlAdapter. read and write
 * use the same adapter for each field.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object TegComponentAdapter : Codec<LeadNode> {
  val RESPONSE_NAMES = listOf("tegId", "rubric", "leadComponent", "teaserImage")

  /**
   * Every field is optional: a field that is absent or JSON null stays null, and there is no
   * missingField check.
   */
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LeadNode {
    var tegId: String? = null
    var rubric: String? = null
    var leadComponent: LeadImageComponent? = null
    var teaserImage: Url3? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> tegId = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        1 -> rubric = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        2 -> leadComponent = Adapters.nullable(Adapters.obj(ImageComponentAdapter, true)).read(reader, customScalarAdapters)
        3 -> teaserImage = Adapters.nullable(Adapters.obj(UrlAdapter, false)).read(reader, customScalarAdapters)
        else ->
          return LeadNode(
            tegId = tegId,
            rubric = rubric,
            leadComponent = leadComponent,
            teaserImage = teaserImage
          )
      }
    }
  }

  /**
   * Writes all four names on every call, in the same order as RESPONSE_NAMES, even when a value is
   * null.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LeadNode) {
    writer.name("tegId")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.tegId)
    writer.name("rubric")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.rubric)
    writer.name("leadComponent")
    Adapters.nullable(Adapters.obj(ImageComponentAdapter, true)).write(writer, customScalarAdapters, value.leadComponent)
    writer.name("teaserImage")
    Adapters.nullable(Adapters.obj(UrlAdapter, false)).write(writer, customScalarAdapters, value.teaserImage)
  }
}
