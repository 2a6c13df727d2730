/*
 * Converts between a JSON object and Node3. read first takes __typename, then rewinds the reader
 * and lets ArticleAdapter6 parse the same object for the fragment fields. On write, __typename and
 * the fragment's keys go into the same object, so the reader passed in must support rewind.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.content2.ArticleAdapter6
import app.graphql.Node3
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object TypenameAdapter2 : Codec<Node3> {

    private val RESPONSE_FIELDS = listOf("__typename")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Node3 {
        var typename: String? = null

        // This first pass keeps only __typename, and any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        // Re-read the same object from the start for the fragment fields
        reader.rewind()
        // The rewind must come after the first loop because ArticleAdapter6.parse reads the object
        // again from its start. __typename is checked only after the fragment has been parsed.
        val articleTeaser = ArticleAdapter6.parse(reader, customScalarAdapters)

        return Node3(
            typename ?: missingField(reader, "__typename") ,
            articleTeaser
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Node3) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)

        // ArticleAdapter6.write adds its fields after __typename without writing a name of its
        // own, so they become sibling keys in the current object.
        ArticleAdapter6.write(writer, customScalarAdapters, value.articleTeaserFragment)
    }
}
