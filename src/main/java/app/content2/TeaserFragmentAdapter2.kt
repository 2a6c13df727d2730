/*
 * Reads an Article by taking __typename, rewinding, and handing the whole object to
 * ArticleAdapter6 for the teaser fragment. Writing emits __typename and then the fragment's fields
 * inside the same object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TeaserFragmentAdapter2: Codec<Article> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Article {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // ArticleAdapter6 must see the object from its first field, not from where the name loop
    // stopped.
    reader.rewind()
    val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)

    // Checked after the fragment parse, so a missing typename surfaces through missingField only
    // once ArticleAdapter6 has returned.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return Article(
      __typename = __typename,
      articleTeaserFragment = articleTeaserFragment
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: Article
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
  }
}
