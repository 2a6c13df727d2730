/*
 * Fills a lazy list scope with topic rows. It is used as the lambda that builds the items of a
 * list. With kind 0 it walks items as sections. A Collection1 section adds a single row. A
 * Collection2 section adds a header row followed by one row per element, and a trailing row comes
 * after all sections. With any other kind it adds one row per element of items directly, with no
 * header or trailing row. Each group of rows gets key and content-type callbacks built over the
 * same list. Click handlers wrap onTopicSelected together with the index of the section they
 * belong to.
 */
package feature.foryou.topics

import androidx.compose.foundation.y1
import androidx.compose.runtime.internal.composableLambdaInstance
import app.errors.InvalidStateException
import app.feed.compose.IndexedListLookup
import app.feed.compose.ListCallbackAdapter
import app.feed.storage.DispatchLambda
import app.lazylist.LazyListBuilder
import app.lazylist.ListScope
import app.sections.SectionHeaderContent
import app.topics.Collection1
import app.topics.Collection2
import app.topics.TopicSection

/**
 * kind is fixed at construction and picks the branch on every invoke; for kind 0, items must hold
 * only Collection1 or Collection2 values.
 */
class LazyListContent(
    private val items: List<Any?>,
    private val onTopicSelected: (Any?) -> Any?,
    private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        val listScope = scope as ListScope
        return when (kind) {
            0 -> {
                // topIndex is the section's position in items, not a row index. The third
                // section's callbacks get 2 however many rows earlier sections added. A null
                // entry, or any other TopicSection type, matches neither case and aborts the build
                // with InvalidStateException(0).
                items.forEachIndexed { topIndex, topic ->
                    val section = topic as TopicSection?
                    when (section) {
                        is Collection1 -> {
                            val onClick = TopicSelectCallback(onTopicSelected, topIndex)
                            // This row receives section.header in the argument slot where the
                            // Collection2 header row below passes null.
                            ListScope.addItem(
                                listScope,
                                section.header,
                                composableLambdaInstance(-965447013, true, y1(4, section, onClick)),
                                2,
                            )
                        }

                        is Collection2 -> {
                            val onClick = TopicItemSelectCallback(onTopicSelected, topIndex)
                            ListScope.addItem(
                                listScope,
                                null,
                                composableLambdaInstance(689249111, true, SectionHeaderContent(section, 2)),
                                3,
                            )
                            // Each element of the section becomes its own row through the
                            // builder's items call, after the header row. A section with 3
                            // elements therefore adds 4 rows.
                            val topicItems = section.items
                            val keyAction = DispatchLambda(26)
                            val size = topicItems.size
                            val key = ListCallbackAdapter(7, keyAction, topicItems)
                            val contentType = FeaturedPodcast(0, topicItems)
                            val content = composableLambdaInstance(
                                2039820996,
                                true,
                                TopicItemsContent(topicItems, onClick),
                            )
                            (listScope as LazyListBuilder).items(size, key, contentType, content)
                        }

                        else -> throw InvalidStateException(0)
                    }
                }
                // Trailing item after all sections
                ListScope.addItem(listScope, null, ArticleTeaserData.content, 3)
                Unit
            }

            else -> {
                // In flat mode, the row count, key callback, content-type lookup and row content
                // all read the same list, so index i refers to list[i] in each.
                val keyAction = TopicKeySelector(6)
                val list = items
                val size = list.size
                val key = ListCallbackAdapter(8, keyAction, list)
                val contentType = IndexedListLookup(list, 7)
                val content = composableLambdaInstance(
                    2039820996,
                    true,
                    TopicRowContent(list, list, onTopicSelected),
                )
                (listScope as LazyListBuilder).items(size, key, contentType, content)
                Unit
            }
        }
    }

}
