/*
 * Converts an ArticleNode. read picks up __typename, rewinds the reader and has
 * ArticleAdapter6.parse read the whole object into the teaser fragment. write emits __typename and
 * then hands the same writer to ArticleAdapter6.write, so the fragment's fields land in the same
 * object.
 */
package app.graphql.adapter

import app.content2.ArticleAdapter6
import app.graphql.ArticleNode
import app.billing3.Codec
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ContentNodeAdapter : Codec<ArticleNode> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters) : ArticleNode {
        var typeName: String? = null

        // The loop stops at the first result other than 0; a repeated __typename keeps the last
        // value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typeName = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }
        // rewind so the fragment adapter reads the same object again
        reader.rewind()

        val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)

        // The fragment has already been parsed when this check runs, and missingField throws if no
        // __typename was read.
        return ArticleNode(
            __typename = typeName ?: missingField(reader, "__typename"),
            articleTeaserFragment = articleTeaserFragment,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ArticleNode) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
        ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
    }
}
