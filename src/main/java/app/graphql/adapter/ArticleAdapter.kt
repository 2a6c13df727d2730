/*
 * Converts a TwibContent2 between JSON and its object form. fromJson first scans the object for
 * __typename, then rewinds and lets ArticleAdapter5.readArticle read the same object into the
 * article fragment. toJson writes __typename and then the fragment's own fields inline in the same
 * object, not as a nested object.
 */
package app.graphql.adapter

import app.content2.ArticleAdapter5
import app.content2.ContentBlockAdapter
import app.graphql.TwibContent2
import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ArticleAdapter : Adapter<TwibContent2> {
    /**
     * Only __typename is matched here; every other field is left for the fragment reader.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : TwibContent2 {
        var typename: String? = null

        // Loops while the next name is __typename and stops at the first other result; a repeated
        // __typename keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // rewind so the fragment adapter reads the same object again
        reader.rewind()

        val content = ArticleAdapter5.readArticle(reader, customScalarAdapters)

        // missingField throws, so an object without __typename fails instead of producing a
        // TwibContent2.
        return TwibContent2(
            __typename = typename ?: missingField(reader, "__typename"),
            espressoContentFragment = content,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TwibContent2) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val content = value.espressoContentFragment
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, content.id)
        writer.name("dateModified")
        // dateModified goes through the non-null Any adapter, while the two dates after it use the
        // nullable one.
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, content.dateModified)
        writer.name("datePublished")
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, content.datePublished)
        writer.name("dateRevised")
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, content.dateRevised)
        writer.name("body")
        Adapters.obj(ContentBlockAdapter, false).toJson(writer, customScalarAdapters, content.body)
    }
}
