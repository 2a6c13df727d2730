/*
 * Reads and writes a collection's JSON object as CollectionData, with id and layoutType required
 * and tegId, name and articles optional.
 */
package app.adapters

import app.content2.LayoutType
import context.Adapter
import context.CommonAdapters
import app.context.CustomScalarAdapters
import com.google.android.gms.internal.ads.al_2
import com.google.android.gms.internal.measurement.d4_2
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
                0 -> id = CommonAdapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> tegId = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = CommonAdapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    val rawValue = al_2.m(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    // An unmatched raw layout string maps to UNKNOWN__, so only a layoutType field
                    // that is missing altogether ends in d4_2.N below.
                    layoutType = LayoutType.entries.firstOrNull { it.stringValue == rawValue }
                        ?: LayoutType.UNKNOWN__
                }
                // The articles list may be null as a whole, and each entry may be null too;
                // non-null entries are parsed by CollectionArticleAdapter.
                4 -> articles = CommonAdapters.nullable(CommonAdapters.list(CommonAdapters.nullable(CommonAdapters.obj(CollectionArticleAdapter, true)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // tegId, name and articles stay null when absent, while id and layoutType fall back to
        // d4_2.N.
        return CollectionData(
            id = id ?: d4_2.N(reader, "id"),
            tegId = tegId,
            name = name,
            layoutType = layoutType ?: d4_2.N(reader, "layoutType"),
            articles = articles
        )
    }

    /**
     * All five fields are written every time, nulls included, in the order of FIELD_NAMES.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CollectionData) {
        writer.name("id")
        CommonAdapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("tegId")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegId)

        writer.name("name")
        CommonAdapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("layoutType")
        writer.value(value.layoutType.stringValue)

        writer.name("articles")
        CommonAdapters.nullable(CommonAdapters.list(CommonAdapters.nullable(CommonAdapters.obj(CollectionArticleAdapter, true)))).toJson(writer, customScalarAdapters, value.articles)
    }
}
