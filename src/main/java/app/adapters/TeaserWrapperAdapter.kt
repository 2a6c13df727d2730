/*
 * Wraps a teaser. fromJson reads only __typename, rewinds, and lets TeaserArticleAdapter read the
 * whole object as teaserArticle. toJson writes __typename and then the article's fields into the
 * same object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TeaserWrapperAdapter : Adapter<TeaserWrapper> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserWrapper {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    // The article is parsed before the typename is checked, so a missing __typename fails only
    // after TeaserArticleAdapter has run.
    val teaserArticle = TeaserArticleAdapter.fromJson(reader, customScalarAdapters)
    return TeaserWrapper(
        typename = typename ?: throw missingField(reader, "__typename"),
        teaserArticle = teaserArticle
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserWrapper) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TeaserArticleAdapter.toJson(writer, customScalarAdapters, value.teaserArticle)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
