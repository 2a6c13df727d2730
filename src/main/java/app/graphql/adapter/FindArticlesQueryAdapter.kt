/*
 * Reads and writes the findArticles query's data object, whose one field is a nullable list of
 * nullable articles. Each non-null element is handled by ArticleTypenameAdapter, which captures
 * __typename and then parses the article fields from a rewound reader.
 */
package app.graphql.adapter

import app.graphql.FindArticle
import app.graphql.FindArticles
import app.billing3.Adapters
import app.billing3.Codec
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.CustomScalarAdapters

object FindArticlesQueryAdapter : Codec<FindArticles> {
  val RESPONSE_NAMES = listOf("findArticles")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindArticles {
    var findArticles: List<FindArticle?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nesting gives two null levels: the whole field may be null, and so may each entry
        // separately.
        0 -> findArticles = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ArticleTypenameAdapter, true)))).read(reader, customScalarAdapters)
        else -> break
      }
    }
    return FindArticles(
      findArticles = findArticles
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindArticles) {
    writer.name("findArticles")
    Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ArticleTypenameAdapter, true)))).write(writer, customScalarAdapters, value.findArticles)
  }
}
