/*
 * Reads an Article by taking __typename from a JSON object and then handing the same object to
 * ArticleAdapter6 for the teaser fragment. Writing emits __typename and lets ArticleAdapter6 write
 * the fragment's fields into that same object.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ArticleFragmentAdapter : Adapter<Article> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The first pass picks out only __typename and stops on the first result outside
     * RESPONSE_NAMES.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Article {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Keep this order: the __typename loop, then reader.rewind(), then ArticleAdapter6.parse.
        // write mirrors it.
        reader.rewind()
        // The rewind puts the reader back at the object's start, so ArticleAdapter6 sees every
        // field, including those the first pass went over.
        val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)
        return Article(
            __typename = typename ?: missingField(reader, "__typename"),
            articleTeaserFragment = articleTeaserFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Article) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
    }
}
