/*
 * Converts a node object between JSON and Node, keeping only __typename and leaving all other
 * fields to ArticleAdapter6 as the article teaser fragment. Read scans for __typename, rewinds so
 * ArticleAdapter6.parse sees the same object, then builds Node, throwing through missingField if
 * __typename was absent. Write emits __typename and then the fragment fields into the same object.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.ArticleAdapter6
import app.graphql.Node
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object TypedNodeWrapperAdapter : Codec<Node> {
    /**
     * With one entry, only __typename maps to branch 0, and any other result ends the scan before
     * the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")
    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Node {
        var _typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.rewind()
        val articleTeaserFragment = ArticleAdapter6.parse(reader, customScalarAdapters)

        return Node(
            _typename ?: missingField(reader, "__typename"),
            articleTeaserFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Node) {
        val _data = value as Node
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters,  _data.__typename)
        ArticleAdapter6.write(writer, customScalarAdapters, _data.articleTeaserFragment)
    }
}
