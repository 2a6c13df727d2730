/*
 * Reads and writes a Teg as JSON with three optional fields: tegId, name and articles. fromJson
 * keeps each value it finds by its FIELD_NAMES index and builds the Teg with no required-field
 * check, so an object naming none of the three yields a Teg of nulls. toJson writes all three in
 * the same order, nulls included.
 */
package app.adapters

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ExecutionContext
import app.json.JsonReader2
import app.json.JsonWriter2

object TegAdapter : ExecutionContext<Teg> {
    val FIELD_NAMES = listOf("tegId", "name", "articles")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Teg {
        var tegId: `kotlin`.String? = null
        var name: `kotlin`.String? = null
        var articles: Articles? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> tegId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // articles goes through ArticlesAdapter under Adapters.nullable, and it passes
                // false to Adapters.obj where the other adapters here pass true.
                2 -> articles = Adapters.nullable(Adapters.obj(ArticlesAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Teg(
            tegId = tegId,
            name = name,
            articles = articles
        )
    }
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Teg) {
        writer.name("tegId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegId)
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("articles")
        Adapters.nullable(Adapters.obj(ArticlesAdapter, false)).toJson(writer, customScalarAdapters, value.articles)
    }
}
