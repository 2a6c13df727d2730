package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import app.content2.ArticleAdapter8
import app.graphql.FindArticle
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField

object ArticleTypenameAdapter : Codec<FindArticle> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindArticle {
    var `typename`: String? = null

    // Only __typename is captured here. The article fields are parsed afterwards by
    // ArticleAdapter8 from the rewound reader.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> `typename` = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment is read from the start of the object
    reader.rewind()
    val data = ArticleAdapter8.read34(reader, customScalarAdapters)

    // a missing __typename throws
    return FindArticle(
      __typename = `typename` ?: missingField(reader, "__typename"),
      articleDataFragment = data,
    )
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindArticle) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

    // Fragment fields are written after __typename, in the same order the reader takes them.
    ArticleAdapter8.write(writer, customScalarAdapters, value.articleDataFragment)
  }
}
