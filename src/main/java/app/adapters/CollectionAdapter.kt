/*
 * Reads and writes a collection's JSON object as CollectionData, with id and layoutType required
 * and tegId, name and articles optional.
 */
package app.adapters

import app.content2.LayoutType
import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.google.android.gms.internal.ads.al_2
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

@Suppress("NAME_SHADOWING", "UnusedImport")
object CollectionAdapter: Adapter<CollectionData> {
    /**
     * selectName returns the position in this list, so the branches in fromJson depend on this
     * exact order.
     */
    val FIELD_NAMES = listOf(
        "id",
        "tegId",
        "name",
        "layoutType",
        "articles"
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CollectionData {
        var id: String? = null
        var tegId: String? = null
        var name: String? = null
        var layoutType: LayoutType? = null
        var articles: List<CollectionArticle?>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> tegId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    val rawValue = al_2.m(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    // An unmatched raw layout string maps to UNKNOWN__, so only a layoutType field
                    // that is missing altogether ends in d4_2.N below.
                    layoutType = LayoutType.entries.firstOrNull { it.stringValue == rawValue }
                        ?: LayoutType.UNKNOWN__
                }
                // The articles list may be null as a whole, and each entry may be null too;
                // non-null entries are parsed by CollectionArticleAdapter.
                4 -> articles = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(CollectionArticleAdapter, true)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // tegId, name and articles stay null when absent, while id and layoutType fall back to
        // d4_2.N.
        return CollectionData(
            id = id ?: missingField(reader, "id"),
            tegId = tegId,
            name = name,
            layoutType = layoutType ?: missingField(reader, "layoutType"),
            articles = articles
        )
    }

    /**
     * All five fields are written every time, nulls included, in the order of FIELD_NAMES.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectionData) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("tegId")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegId)

        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("layoutType")
        writer.value(value.layoutType.stringValue)

        writer.name("articles")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(CollectionArticleAdapter, true)))).toJson(writer, customScalarAdapters, value.articles)
    }
}
