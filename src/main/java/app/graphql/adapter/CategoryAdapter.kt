/*
 * Converts between a JSON object with id, slug, name, description and articles keys and a FindTag2
 * value. read collects each key's value into a local variable and then builds the result, which
 * requires the four string fields. write emits the same five keys in a fixed order. The nested
 * articles object is handled by ConnectionAdapter through a nullable wrapper, so it is the only
 * optional field.
 */
package app.graphql.adapter

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.graphql.Articles2
import app.graphql.FindTag2
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

internal object CategoryAdapter : Codec<FindTag2> {

    /**
     * Key order matters because the index that selectName returns picks the branch in read: index
     * 0 is id and index 4 is articles. Reordering this list without also reordering the when
     * branches would send values to the wrong variables.
     */
    private val RESPONSE_FIELDS = listOf(
            "id",
            "slug",
            "name",
            "description",
            "articles"
    )

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FindTag2 {
        var id: String? = null
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var articles: Articles2? = null

        // Reads keys until selectName returns an index outside 0..4. If a key appears twice, the
        // later value overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
                1 -> slug = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
                2 -> name = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
                3 -> description = Adapters.StringAdapter.read(reader, customScalarAdapters) as String?
                4 -> articles = Adapters.nullable(Adapters.obj(ConnectionAdapter, false)).read(reader, customScalarAdapters) as Articles2?

                else -> break
            }
        }

        // Required fields are checked only after the whole object has been consumed, so a missing
        // id, slug, name or description makes missingField throw here. articles is passed through
        // and may be null.
        return FindTag2(
                id ?: missingField(reader, "id"),
                slug ?: missingField(reader, "slug"),
                name ?: missingField(reader, "name"),
                description ?: missingField(reader, "description"),
                articles
        )
    }

    /**
     * Keys are written in RESPONSE_FIELDS order, each name followed directly by its value. The
     * articles key is always emitted, and the nullable wrapper decides how a null value is
     * written.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FindTag2) {
        writer.name("id")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)

        writer.name("slug")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.slug)

        writer.name("name")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.name)

        writer.name("description")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.description)

        writer.name("articles")
        Adapters.nullable(Adapters.obj(ConnectionAdapter, false)).write(writer, customScalarAdapters, value.articles)
    }
}
