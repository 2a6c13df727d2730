/*
 * Converts a related-article item to and from JSON, with a required article teaser and an optional
 * overrides object. The work is done by the companion's read and write functions, not by
 * overridden Adapter methods. read collects the fields it recognises and then builds the item.
 * write emits both fields in a fixed order, and each field is handled by its own nested object
 * adapter.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

abstract class ArticleOverridesAdapter : Adapter<CollectionRelatedArticleItem> {

    companion object {

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionRelatedArticleItem {

            var article: ArticleTeaser? = null
            var overrides: Overrides1? = null

            // Each pass stores the field whose name index selectName returns, and the loop stops
            // at the first index outside NAMES.
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> article = Adapters.obj(RelatedItemAdapter, true).fromJson(reader, customScalarAdapters)
                    1 -> overrides = Adapters.nullable(Adapters.obj(ArticleTeaserAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing article makes missingField fail the whole read, while an absent overrides
            // simply stays null.
            return CollectionRelatedArticleItem(
                article = article ?: missingField(reader, "article"),
                overrides = overrides,
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionRelatedArticleItem) {
            writer.name("article")
            Adapters.obj(RelatedItemAdapter, true).toJson(writer, customScalarAdapters, value.article)
            writer.name("overrides")
            // The nullable wrapper lets a null overrides be written rather than skipped, so the
            // "overrides" key is always present.
            Adapters.nullable(Adapters.obj(ArticleTeaserAdapter, true)).toJson(writer, customScalarAdapters, value.overrides)
        }

        /**
         * The order must match the indices in read: 0 is article and 1 is overrides.
         */
        val NAMES: List<String> = listOf("article", "overrides")
    }
}
