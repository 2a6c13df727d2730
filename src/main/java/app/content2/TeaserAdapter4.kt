/*
 * Converts between Apollo JSON and Teaser, which has four fields. id is read with the non-nullable
 * string adapter. The headline is an optional string. The nested teaserImage and article objects
 * are optional and are handed to TeaserImageAdapter and ImageAdapter, each wrapped so that a JSON
 * null gives null. toJson writes the same four keys through the same adapters.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TeaserAdapter : Adapter<Teaser> {
  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "teaserHeadline",
    "teaserImage",
    "article",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Teaser {
    var id: String? = null
    var teaserHeadline: String? = null
    var teaserImage: TeaserImage? = null
    var article: Article? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> teaserHeadline = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> teaserImage = Adapters.nullable(Adapters.obj(TeaserImageAdapter, true)).fromJson(reader, customScalarAdapters)
        3 -> article = Adapters.nullable(Adapters.obj(ImageAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id is required. If its key never matched, missingField reports it, while the other
    // three fields simply stay null.
    return Teaser(
      id = id ?: missingField(reader, "id"),
      teaserHeadline = teaserHeadline,
      teaserImage = teaserImage,
      article = article
    )
  }

  /**
   * Keys are written in the order id, teaserHeadline, teaserImage, article. A null optional field
   * is still written, as a JSON null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Teaser
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("teaserHeadline")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserHeadline)
    writer.name("teaserImage")
    Adapters.nullable(Adapters.obj(TeaserImageAdapter, true)).toJson(writer, customScalarAdapters, value.teaserImage)
    writer.name("article")
    Adapters.nullable(Adapters.obj(ImageAdapter, true)).toJson(writer, customScalarAdapters, value.article)
  }
}
