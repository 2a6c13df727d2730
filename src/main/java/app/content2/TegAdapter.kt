/*
 * Maps a Section2 to a JSON object with tegId, name and articles, each of which may be null.
 * Strings use NullableStringAdapter and articles use EdgesAdapter2 without buffering; the JSON key
 * tegId fills the tegId property through a local named id.
 */
package app.content2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TegAdapter : Adapter<Section2> {
  val fieldNames: List<String> = listOf(
    "tegId",
    "name",
    "articles",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Section2 {
    var id: String? = null
    var name: String? = null
    var articles: Articles? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> articles = EdgesAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // No field is required here, so an empty object {} yields Section2 with all three properties
    // null instead of throwing.
    return Section2(
      tegId = id,
      name = name,
      articles = articles,
    )
  }

  /**
   * All three names are always written, so a null property appears as an explicit JSON null rather
   * than being left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Section2) {
    writer.name("tegId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegId)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("articles")
    EdgesAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.articles)
  }
}
