/*
 * Converts a JSON object to a ContentItem and back. It reads __typename and a nullable article
 * itself, then hands the same object to the collection content fragment adapter for the rest.
 * Reading runs the field loop, rewinds, then parses the fragment. Writing emits the two own
 * fields, then the fragment's fields, into the same open object.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ArticleWrapperAdapter : Codec<ContentItem> {
    /**
     * The when branches in read match by position: index 0 is __typename and 1 is article, so
     * reordering this list changes which field gets which value.
     */
    val responseNames: List<String> =
        listOf(
            "__typename",
            "article",
        )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ContentItem {
        var typename: String? = null
        var article: PodcastWrapper? = null
        // A repeated key overwrites the earlier value, and the first name not in responseNames
        // ends the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> article = Adapters.nullable(Adapters.obj(PodcastAdapter2, false)).read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding lets the fragment adapter read the object from its first field, not from
        // wherever the loop stopped.
        reader.rewind()
        val collectionContentFragment = CollectionContentFragmentAdapter.CollectionContentFragment.fromJson(reader, customScalarAdapters)

        return ContentItem(
            typename = typename ?: missingField(reader, "__typename"),
            article = article,
            collectionContentFragment = collectionContentFragment,
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ContentItem) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
        writer.name("article")
        Adapters.nullable(Adapters.obj(PodcastAdapter2, false)).write(writer, customScalarAdapters, value.article)

        CollectionContentFragmentAdapter.CollectionContentFragment.toJson(writer, customScalarAdapters, value.collectionContentFragment)
    }
}
