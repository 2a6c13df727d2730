/*
 * Converts a collection item between JSON and ArticleRepository2. readFragment first reads the
 * shared __typename and type fields. Then, for each of four fragments whose type condition holds,
 * it rewinds the reader and hands the whole object to that fragment's adapter. The results sit
 * side by side in one ArticleRepository2. writeFragment goes the other way: it writes the two
 * shared fields, then the fields of every fragment that is present, all into the same JSON object.
 */
package app.adapters

import app.content2.CollectionItemType2
import com.apollographql.apollo.api.Adapter
import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.google.android.gms.internal.ads.al_2
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import app.json.JsonReader2
import app.json.JsonWriter2

@Suppress("NAME_SHADOWING", "UnusedImport")
abstract class CollectionItemFragment : Adapter<ArticleRepository2> {
    companion object {
        /**
         * selectName returns the position in this list, so 0 maps to __typename and 1 to type in
         * readFragment; reordering the list would swap them.
         */
        val RESPONSE_FIELDS = listOf(
            "__typename",
            "type"
        )

        fun readFragment(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ArticleRepository2 {
            var __typename: String? = null
            var type: CollectionItemType2? = null
            var collectionArticleItem: ArticleItemFragment? = null
            var collectionRelatedArticleItem: RelatedArticleItemFragment? = null
            var collectionExternalLinkItem: ArticleItemFragment2? = null
            var collectionGameItem: ArticleItemFragment3? = null

            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> {
                        val rawValue = al_2.m(reader, "reader", customScalarAdapters, "customScalarAdapters")
                        // A raw value that no entry's stringValue matches, say "PODCAST" when no
                        // entry carries that text, becomes UNKNOWN__ instead of failing the read.
                        type = CollectionItemType2.entries.firstOrNull { it.stringValue == rawValue }
                            ?: CollectionItemType2.UNKNOWN__
                    }
                    else -> break
                }
            }

            // __typename must be known before the fragment tests, because each test compares it
            // against a type condition.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each fragment is read only when its type condition matches __typename
            if (evaluate(possibleTypes("CollectionArticleItem"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinding lets the article adapter parse the object from its first field, even
                // though the loop above has already read past it.
                reader.rewind()
                collectionArticleItem = ArticleItemAdapter.read(reader, customScalarAdapters)
            }
            if (evaluate(possibleTypes("CollectionRelatedArticleItem"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                collectionRelatedArticleItem = EpisodeToolbarState.read(reader, customScalarAdapters)
            }
            if (evaluate(possibleTypes("CollectionExternalLinkItem"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                collectionExternalLinkItem = EpisodeTeaserItem.read(reader, customScalarAdapters)
            }
            if (evaluate(possibleTypes("CollectionGameItem"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                collectionGameItem = GameItemAdapter.read(reader, customScalarAdapters)
            }

            // A fragment whose condition failed stays null; type falls back to d4_2.N when the
            // field never appeared.
            return ArticleRepository2(
                __typename = __typename,
                type = type ?: missingField(reader, "type"),
                collectionArticleItem = collectionArticleItem,
                collectionRelatedArticleItem = collectionRelatedArticleItem,
                collectionExternalLinkItem = collectionExternalLinkItem,
                collectionGameItem = collectionGameItem
            )
        }

        fun writeFragment(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ArticleRepository2) {
            writer.name("__typename")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("type")
            // The enum is written as its stringValue, the same text readFragment matches on when
            // reading.
            writer.value(value.type.stringValue)

            // Fragment fields go into the same object as __typename and type; a null fragment
            // writes nothing at all.
            value.collectionArticleItem?.let { collectionArticleItem ->
                ArticleItemAdapter.write(writer, customScalarAdapters, collectionArticleItem)
            }
            value.collectionRelatedArticleItem?.let { collectionRelatedArticleItem ->
                EpisodeToolbarState.write(writer, customScalarAdapters, collectionRelatedArticleItem)
            }
            value.collectionExternalLinkItem?.let { collectionExternalLinkItem ->
                EpisodeTeaserItem.write(writer, customScalarAdapters, collectionExternalLinkItem)
            }
            value.collectionGameItem?.let { collectionGameItem ->
                GameItemAdapter.write(writer, customScalarAdapters, collectionGameItem)
            }
        }
    }
}
