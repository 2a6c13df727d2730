/*
 * Builds the lazy-list rows for the All Topics screen as a function object that LazyColumn runs
 * against its LazyListScope. Each collection adds its rows in list order, and a spacer row closes
 * the list even when there are no collections.
 */
package foryou.topics.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.core9.TopicListHeader
import app.identity.CollectionItem
import app.identity.EditorialPicksAllTopicsUICollection
import app.identity.TopicListAllTopicsUICollection
import topickeys.TopicItemKeys
import app.collections.SelectedTopicItem
import topicselection.TeaserSelectionSource

internal class AllTopicsLazyContent(
    private val collections: List<CollectionItem>,
    private val onTopicSelected: (SelectedTopicItem) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            collections.forEachIndexed { collectionIndex, collection ->
                when (collection) {
                    is EditorialPicksAllTopicsUICollection -> {
                        // Editorial picks get a single row keyed by the collection id, with a
                        // selection callback that carries this collection's position in the list.
                        val onEditorialPickSelected = TeaserSelectionSource(onTopicSelected, collectionIndex)
                        item(key = collection.id) {
                            EditorialPicksContent(collection = collection, onEditorialPickSelected = onEditorialPickSelected)
                        }
                    }

                    is TopicListAllTopicsUICollection -> {
                        // This local shadows the constructor callback within this branch, so the
                        // rows below report selections through a forwarder that offsets positions
                        // by the collection index.
                        val onTopicSelected = TopicSelectionForwarder(onTopicSelected, collectionIndex)
                        // Header item
                        item {
                            // The header row has no key, while each topic row below is keyed by
                            // TopicItemKeys and built by AllTopicsIndexedItem for that topic.
                            TopicListHeader(collection = collection)
                        }

                        // Topics within the collection
                        items(
                            items = collection.topics,
                            key = TopicItemKeys(28)
                        ) { innerIndex ->
                            AllTopicsIndexedItem(
                                collection = collection,
                                onTopicSelected = onTopicSelected
                            ).invoke(innerIndex)
                        }
                    }
                }
            }

            // Trailing item after all collections
            item {
                AllTopicsSpacer()
            }
        }
    }
}
