/*
 * Reads and writes a teaser's JSON object as TeaserData through a matching pair of companion
 * functions. readFragment fills four locals from whatever fields selectName finds, and only id is
 * required. writeFragment emits the same four fields in FIELD_NAMES order, so the written object
 * carries every key that readFragment looks for.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

@Suppress("NAME_SHADOWING", "UnusedImport")
abstract class TeaserFragment2 : Adapter<TeaserData> {
    companion object {
        /**
         * The index selectName returns is the position in this list, so 2 means teaserImage and 3
         * means article.
         */
        val FIELD_NAMES = listOf(
            "id",
            "teaserHeadline",
            "teaserImage",
            "article"
        )

        fun readFragment(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TeaserData {
            var id: String? = null
            var teaserHeadline: String? = null
            var teaserImage: TeaserImage2? = null
            var article: TeaserArticle? = null

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> teaserHeadline = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // teaserImage and article are optional nested objects; when present they go
                    // through TeaserImageAdapter and TeaserArticleAdapter.
                    2 -> teaserImage = Adapters.nullable(Adapters.obj(TeaserImageAdapter, true)).fromJson(reader, customScalarAdapters)
                    3 -> article = Adapters.nullable(Adapters.obj(TeaserArticleAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing id falls back to d4_2.N, while the other three fields stay null.
            return TeaserData(
                id = id ?: missingField(reader, "id"),
                teaserHeadline = teaserHeadline,
                teaserImage = teaserImage,
                article = article
            )
        }

        fun writeFragment(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TeaserData) {
            writer.name("id")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("teaserHeadline")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserHeadline)

            writer.name("teaserImage")
            // A null image or article is written as JSON null instead of being left out.
            Adapters.nullable(Adapters.obj(TeaserImageAdapter, true)).toJson(writer, customScalarAdapters, value.teaserImage)

            writer.name("article")
            Adapters.nullable(Adapters.obj(TeaserArticleAdapter, true)).toJson(writer, customScalarAdapters, value.article)
        }
    }
}
