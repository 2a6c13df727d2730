/*
 * Fills a LazyListScope when invoked: first an optional topic header, then items for each topic
 * collection in order, then the paged tag collection. Section collections with a standard teaser
 * expand into regular collection rows, and ad collections become a single wrapped item. The tag
 * collection's rows are drawn from tagArticles, and any paging error for append or refresh goes to
 * onLoadMoreError along with a retry action. Every input is a constructor value that invoke only
 * reads.
 */
package feature.topic.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.collection.teaser.AdCollection
import collection.ArticleCollection
import app.collection.teaser.CollectionItem
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.SectionCollection
import app.collection.teaser.StandardCollectionTeaser
import app.collection.teaser.TopicalCollectionTeaser
import collectionitems.regularCollectionItems
import app.video.ActionLambda0
import app.video.IndexLabelMapper
import sectionheader.SectionCollectionHeader
import app.ui.singletons.ComposableBlock3
import app.bookmarks.MultiActionFunction
import topic.ui.TagCollectionUiModel
import topic.ui.TopicUiModel

/**
 * Builds the topic screen lazy content: the header, the topic collections and the paged tag collection.
 */
internal class TopicLazyListContent(
    val hideHeader: Boolean,
    val showSupplementary: Boolean,
    val topic: TopicUiModel,
    val itemSpacing: Float,
    val tagArticles: LazyPagingItems<*>,
    val savedArticleIds: Set<String>,
    val readArticleIds: Set<String>,
    val activeAudioTrackId: String,
    val selectedIndex: Int,
    val onItemClick: (CollectionItem, Int, Int) -> Unit,
    val onAudioClick: (CollectionItem) -> Unit,
    val onToggleBookmark: (CollectionItem, Boolean) -> Unit,
    val onLoadMoreError: (Throwable, () -> Unit) -> Unit,
    val showSaveButtons: Boolean,
    val onIntroductionLinkClicked: (String) -> Unit,
    val headerFlags: Int,
    val followState: TopicFollowUiState?,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        if (!hideHeader) {
            // In supplementary mode the header gets flags 0 and no follow state; otherwise it uses
            // headerFlags and followState.
            if (showSupplementary) {
                lazyListScope.item { TopicHeader(0, topic, onIntroductionLinkClicked) }
            } else {
                lazyListScope.item {
                    TopicHeader(headerFlags, topic, onIntroductionLinkClicked, followState = followState)
                }
            }
        }
        val collections = topic.collections
        val tagCollectionModel: TagCollectionUiModel? = topic.tagCollection
        collections.forEachIndexed { index, collection ->
            val collection: ArticleCollection = collection
            val collectionIndex = index
            when (collection) {
                is SectionCollection -> {
                    // The first collection never gets a section header. With collections at
                    // indices 0, 1 and 2, only 1 and 2 get one.
                    if (collectionIndex != 0) {
                        lazyListScope.item { SectionCollectionHeader(collection, itemSpacing, collectionIndex) }
                    }
                    // Only a StandardCollectionTeaser adds rows; a section with any other teaser
                    // contributes at most its header.
                    when (val teaser: CollectionTeaser = collection.collectionTeaser) {
                        is StandardCollectionTeaser -> {
                            lazyListScope.regularCollectionItems(
                                headerFlags,
                                itemSpacing,
                                teaser,
                                savedArticleIds,
                                activeAudioTrackId,
                                selectedIndex,
                                onItemClick,
                                onAudioClick,
                                onToggleBookmark,
                                Modifier,
                            )
                        }
                        else -> {}
                    }
                }
                is AdCollection -> {
                    // Each ad collection becomes exactly one list item, whatever it contains.
                    lazyListScope.item { ComposableWrapper(collection, showSaveButtons, itemSpacing) }
                }
            }
        }
        tagCollectionModel?.let {
            // The tag collection's index continues after the topic collections. With 3 collections
            // it is 3, and with none it is 0, so the header is skipped just as it is for the first
            // section.
            val index = topic.collections.size
            val collection: CollectionTeaser = it.collection
            if (index != 0) {
                lazyListScope.item { ComposableBlock3(collection, tagArticles, itemSpacing, index) }
            }
            // This return leaves invoke itself, so a non-topical tag teaser shows only its header
            // and no rows or error handling.
            if (collection !is TopicalCollectionTeaser) {
                return
            }
            val content: LazyPagingItems<*> = tagArticles
            // Rows and the append check happen only once items are loaded. An empty list checks
            // refresh instead, so each error kind is reported only in its own case.
            if (content.itemCount > 0) {
                lazyListScope.items(
                    count = content.itemCount,
                    key = MultiActionFunction(6, content, collection),
                    contentType = IndexLabelMapper(content, 2),
                ) { itemIndex ->
                    TagArticleItem(
                        content,
                        itemSpacing,
                        collection,
                        savedArticleIds,
                        readArticleIds,
                        activeAudioTrackId,
                        selectedIndex,
                        onItemClick,
                        onAudioClick,
                        onToggleBookmark,
                        showSaveButtons,
                        itemIndex,
                    )
                }
                // Because this check runs while the list is being built, each invoke made while
                // the append error persists reports it again.
                val last = content.loadState.append
                if (last is LoadState.Error) {
                    onLoadMoreError.invoke(last.error, ActionLambda0(content, 4))
                }
            } else {
                // With no items loaded, a failed initial refresh is the only error that is
                // reported.
                val last2 = content.loadState.refresh
                if (last2 is LoadState.Error) {
                    onLoadMoreError.invoke(last2.error, ActionLambda0(content, 5))
                }
            }
        }
    }
}
