/*
 * Converts a Chunk to and from JSON through Apollo's streaming reader and writer. fromJson accepts
 * the fields in any order and matches each name to its position in RESPONSE_NAMES. It hands nested
 * objects to NarrationAdapter2, TypenameAdapter22 and ItemWithFragmentAdapter, and it requires id
 * and title before building the Chunk. toJson writes all five fields in one fixed order.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ArticleAdapter4 : Adapter<Chunk> {
  /**
   * The when branches in fromJson match on position in this list, so reordering it changes which
   * field each value lands in.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "title",
    "components",
    "leadImage",
    "inlineImage"
  )

  override fun fromJson(__reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Chunk {
    var id: String? = null
    var title: String? = null
    var components: List<Gobbet?>? = null
    var leadImage: LeadImage2? = null
    var inlineImage: InlineImage? = null
    while (true) {
      when (__reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(__reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(__reader, customScalarAdapters)
        // Both the list and each of its elements may be null, so a missing or null entry stays
        // null.
        2 -> components = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(NarrationAdapter2, true)))).fromJson(__reader, customScalarAdapters)
        // The cast throws if TypenameAdapter22 returns a value that is not a LeadImage2.
        3 -> leadImage = Adapters.nullable(Adapters.obj(TypenameAdapter22, true)).fromJson(__reader, customScalarAdapters) as LeadImage2?
        4 -> inlineImage = Adapters.nullable(Adapters.obj(ItemWithFragmentAdapter, true)).fromJson(__reader, customScalarAdapters)
        else -> break
      }
    }

    // id and title must have been seen, and missingField raises an error naming the absent one;
    // the other three fields may stay null.
    return Chunk(
      id = id ?: missingField(__reader, "id"),
      title = title ?: missingField(__reader, "title"),
      components = components,
      leadImage = leadImage,
      inlineImage = inlineImage
    )
  }

  /**
   * Only names and values are written here; no object start or end is emitted.
   */
  override fun toJson(
    __writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Chunk
  ) {
    __writer.name("id")
    Adapters.StringAdapter.toJson(__writer, customScalarAdapters, value.id)
    __writer.name("title")
    Adapters.StringAdapter.toJson(__writer, customScalarAdapters, value.title)
    __writer.name("components")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(NarrationAdapter2, true)))).toJson(__writer, customScalarAdapters, value.components)
    __writer.name("leadImage")
    Adapters.nullable(Adapters.obj(TypenameAdapter22, true)).toJson(__writer, customScalarAdapters, value.leadImage)
    __writer.name("inlineImage")
    Adapters.nullable(Adapters.obj(ItemWithFragmentAdapter, true)).toJson(__writer, customScalarAdapters, value.inlineImage)
  }
}
