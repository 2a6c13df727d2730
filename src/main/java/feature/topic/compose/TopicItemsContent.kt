/*
 * Adds a topic page's rows to the list scope it is invoked with, always in the same order: an
 * optional header, then the rows for each item of topic.collections, then the topic's tag
 * collection. All data and callbacks come in through the constructor, so an instance is a fixed
 * snapshot, and invoking it again adds the same rows again. Only AdCollection and
 * SectionCollection items add anything, and a section adds article rows only when its teaser is a
 * StandardCollectionTeaser. Paging errors for the tag articles are not drawn here; they are passed
 * to onLoadMoreError.
 */
package feature.topic.compose

import androidx.compose.foundation.y1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.collection.ui.RegularCollectionItems
import app.dispatch3.LambdaDispatcher
import app.model.article.Article
import app.collection.teaser.AdCollection
import app.collection.teaser.SectionCollection
import app.collection.teaser.StandardCollectionTeaser
import app.collection.teaser.TopicalCollectionTeaser
import hl.m0_2
import hl.n_2
import hl.x_2
import topic.ui.TopicUiModel
import app.coroutine.work.b0_2
import wu.a_2

/**
 * Because it is a (m0_2) -> Unit, an instance can be passed directly as a list-building block.
 * Some inputs reach only one kind of row: followState goes only to the full header, listKey only
 * to the full header and the regular collection items, and readArticleIds only to the tag rows.
 */
class TopicItemsContent(
    val hideHeader: Boolean,
    val useSimpleHeader: Boolean,
    val topic: TopicUiModel,
    val itemSpacing: Float,
    val tagArticles: a_2<Article>,
    val savedArticleIds: Set<String>,
    val readArticleIds: Set<String>,
    val activeAudioTrackId: String,
    val activeIndex: Int,
    val onItemClick: (Int, String, String?) -> Unit,
    val onAudioClick: (Article) -> Unit,
    val onToggleBookmark: (Article, String?) -> Unit,
    val onLoadMoreError: (Throwable, () -> Unit) -> Unit,
    val showDivider: Boolean,
    val showAudioControls: Boolean,
    val onHeaderAction: (TopicUiModel) -> Unit,
    val listKey: Int,
    val followState: TopicFollowUiState,
) : (m0_2) -> Unit {

    override fun invoke(
        topicAgendaLazyListScope: m0_2,
    ) {
        // hideHeader overrides useSimpleHeader: when hideHeader is true, neither header is added,
        // and the first row comes from topic.collections.
        if (!hideHeader) {
            // The simple header gets only the topic and onHeaderAction, while the full header in
            // the other branch also gets listKey and followState.
            if (useSimpleHeader) {
                m0_2.a(
                    topicAgendaLazyListScope,
                    null,
                    composableLambdaInstance(-718014432, true, y1(2, topic, onHeaderAction)),
                    3,
                )
            } else {
                m0_2.a(
                    topicAgendaLazyListScope,
                    null,
                    composableLambdaInstance(
                        1378457728,
                        true,
                        BlockquoteBodyItemContent(listKey, topic, onHeaderAction, followState),
                    ),
                    3,
                )
            }
        }

        // index is the item's position in topic.collections, not a count of sections, and the
        // separator content also receives it.
        topic.collections.forEachIndexed { index, collectionUiModel ->
            when (collectionUiModel) {
                is AdCollection -> {
                    // The ad content is built on each composition with the current composer and
                    // change flags, and showDivider and itemSpacing are passed through unchanged.
                    val content = { itemScope: n_2, composer: Composer, changed: Int ->
                        invokeTopicCollectionAdItem(collectionUiModel, showDivider, itemSpacing, itemScope, composer, changed)
                    }
                    m0_2.a(
                        topicAgendaLazyListScope,
                        null,
                        composableLambdaInstance(365460033, true, content),
                        3,
                    )
                }

                is SectionCollection -> {
                    // A separator goes before every section except the first one
                    if (index != 0) {
                        // The test is on position, not on section count. With collections [ad,
                        // section, section], the section at index 1 still gets a separator even
                        // though it is the first section. Only an item at index 0 goes without
                        // one. A section whose teaser is not a StandardCollectionTeaser still gets
                        // its separator but adds no rows after it.
                        m0_2.a(
                            topicAgendaLazyListScope,
                            null,
                            composableLambdaInstance(
                                402904499,
                                true,
                                BookInfoComponents(collectionUiModel, itemSpacing, index),
                            ),
                            3,
                        )
                    }
                    (collectionUiModel.collectionTeaser as? StandardCollectionTeaser)?.let { standardCollectionTeaser ->
                        RegularCollectionItems.addRegularCollectionItems(
                            topicAgendaLazyListScope = topicAgendaLazyListScope,
                            listKey = listKey,
                            itemSpacing = itemSpacing,
                            collectionTeaser = standardCollectionTeaser,
                            savedArticleIds = savedArticleIds,
                            activeAudioTrackId = activeAudioTrackId,
                            activeIndex = activeIndex,
                            onItemClick = onItemClick,
                            onAudioClick = onAudioClick,
                            onToggleBookmark = onToggleBookmark,
                            showAudioControls = showAudioControls,
                        )
                    }
                }
            }
        }

        // When tagCollection is null, the method ends after the collection rows.
        topic.tagCollection?.let { tagCollection ->
            val collectionTeaser = tagCollection.collection
            // The lead-in before the tag rows is added only when some collections came before it,
            // and it receives their count. With three collections, it gets 3.
            if (topic.collections.isNotEmpty()) {
                m0_2.a(
                    topicAgendaLazyListScope,
                    null,
                    composableLambdaInstance(
                        704620191,
                        true,
                        FeaturedVideoComponents(collectionTeaser, tagArticles, itemSpacing, topic.collections.size),
                    ),
                    3,
                )
            }
            // Any other teaser kind stops after that lead-in, with no tag rows and no error
            // reporting.
            if (collectionTeaser is TopicalCollectionTeaser) {
                // When tagArticles.c() is positive, the rows are registered and then e().c is
                // checked for a b0_2. Otherwise no rows are added and e().a is checked instead.
                // Either match passes its b value, plus a BaseFeatureGate over tagArticles, to
                // onLoadMoreError, with 0 in the first case and 1 in the second.
                if (tagArticles.c() > 0) {
                    // Each row calls invokeTagCollectionItems with its own index i and the values
                    // captured from this instance. For this registration the scope is cast to x_2,
                    // which throws ClassCastException if it is any other type.
                    val itemContent = { itemScope: n_2, i: Int, composer: Composer, changed: Int ->
                        invokeTagCollectionItems(
                            articles = tagArticles,
                            itemSpacing = itemSpacing,
                            collectionTeaser = collectionTeaser,
                            savedArticleIds = savedArticleIds,
                            readArticleIds = readArticleIds,
                            activeAudioTrackId = activeAudioTrackId,
                            activeIndex = activeIndex,
                            onItemClick = onItemClick,
                            onAudioClick = onAudioClick,
                            onToggleBookmark = onToggleBookmark,
                            showDivider = showDivider,
                            showAudioControls = showAudioControls,
                            itemScope = itemScope,
                            index = i,
                            composer = composer,
                            changed = changed,
                        )
                    }
                    // Paged tag articles: count, key factory, content type factory, item content
                    (topicAgendaLazyListScope as x_2).t(
                        tagArticles.c(),
                        LambdaDispatcher(
                            id = 19,
                            state = tagArticles,
                            model = collectionTeaser,
                        ),
                        AudioClickLambda2(tagArticles, 0),
                        composableLambdaInstance(-1631481754, true, itemContent),
                    )

                    (tagArticles.e().c as? b0_2)?.let { loadState ->
                        onLoadMoreError(
                            loadState.b,
                            BaseFeatureGate(tagArticles, 0),
                        )
                    }
                } else {
                    (tagArticles.e().a as? b0_2)?.let { loadState ->
                        onLoadMoreError(
                            loadState.b,
                            BaseFeatureGate(tagArticles, 1),
                        )
                    }
                }
            }
        }
    }
}
