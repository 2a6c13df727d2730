/*
 * Parses an ArticleTeaser by reading __typename, rewinding, and then passing the same object to
 * ArticleAdapter6.parse for the teaser fragment fields. toJson writes __typename, and
 * ArticleAdapter6.write then adds the fragment fields to the same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object RelatedItemAdapter : Adapter<ArticleTeaser> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(__reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleTeaser {
    var __typename: String? = null
    while (true) {
      when (__reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(__reader, customScalarAdapters)
        else -> break
      }
    }

    // The rewind is needed because the loop has moved the reader past the fields that the fragment
    // parser must read.
    __reader.rewind()
    val articleTeaserFragment = ArticleAdapter6.parse(__reader, customScalarAdapters)
    // The model field is named typename, while the JSON key stays __typename.
    return ArticleTeaser(
      typename = __typename ?: missingField(__reader, "__typename"),
      articleTeaserFragment = articleTeaserFragment
    )
  }

  override fun toJson(
    __writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ArticleTeaser
  ) {
    __writer.name("__typename")
    Adapters.StringAdapter.toJson(__writer, customScalarAdapters, value.typename)
    ArticleAdapter6.write(__writer, customScalarAdapters, value.articleTeaserFragment)
  }
}
