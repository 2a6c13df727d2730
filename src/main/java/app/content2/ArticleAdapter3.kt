/*
 * Converts ArticleEntry to and from JSON as one flat object: __typename is its own key, and
 * ArticleAdapter6 writes and parses the teaser fragment's fields inside that same object.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object ArticleAdapter3 : Codec<ArticleEntry> {
  val typenameKeys = listOf("__typename")

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ArticleEntry
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
  }

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      ArticleEntry {
    var typename: String? = null
    // Only __typename is picked out; the loop stops on the first key that is not __typename.
    loop@ while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Returns to the object's start so ArticleAdapter6.parse sees every field, including any the
    // loop stepped past.
    reader.rewind()
    val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)
    // A missing __typename fails the read through missingField, after the fragment has already
    // been parsed.
    return ArticleEntry(
      __typename = typename ?: missingField(reader, "__typename"),
      articleTeaserFragment = articleTeaserFragment
    )
  }
}
