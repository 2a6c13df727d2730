/*
 * Reads an Article2 by taking __typename, rewinding, and letting ArticleAdapter6 parse the teaser
 * fragment from the same object. write puts __typename and the fragment's fields into one object.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

internal object ImageAdapter5 : Codec<Article2> {
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Article2 {
    var __typename: String? = null
    
    loop@ while (true) {
      // Any selectName result other than 0 ends the scan for __typename.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The rewind lets ArticleAdapter6.parse read this object again instead of continuing where the
    // loop stopped.
    reader.rewind()
    
    val teaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)
    // missingField throws, so __typename is non-null in the constructor call below.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return Article2(
      __typename = __typename,
      articleTeaserFragment = teaserFragment
    )
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Article2
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    val responseNames = ArticleAdapter6.fieldNames
    ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
  }
}
