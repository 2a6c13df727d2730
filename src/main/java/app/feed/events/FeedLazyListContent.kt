/*
 * Builds the feed's lazy list: an optional header, an optional create-account prompt, then one
 * entry per feed item. Every constructor value is captured once and passed down to the section and
 * item content builders, so all rows see the same snapshot of feed state.
 */
package app.feed.events

import androidx.compose.runtime.internal.composableLambdaInstance
import app.bridge3.StateReducer
import app.feed.compose.IndexedListLookup
import app.feed.compose.ListCallbackAdapter
import app.feed.ui.FeedSectionContent
import hl.m0_2
import hl.x_2

class FeedLazyListContent(
    private val headerTitle: String,
    private val showCreateAccount: Boolean,
    private val items: List<*>,
    private val headerSubtitle: String,
    private val headerPadding: Float,
    private val onCreateAccount: () -> Unit,
    private val onCreateAccountDismiss: () -> Unit,
    private val itemStates: Map<*, *>,
    private val expandedIds: Set<*>,
    private val sectionId: String,
    private val columnCount: Int,
    private val itemContent: Function4<*, *, *, *, *>,
    private val footerContent: Function2<*, *, *>,
    private val emptyContent: Function3<*, *, *, *>,
    private val onItemClick: Function2<*, *, *>,
    private val onItemLongClick: Function2<*, *, *>,
    private val feedState: FeedEpisodeDownloadsState,
    private val onRetry: Function2<*, *, *>,
    private val onRefresh: () -> Unit,
    private val jobTitleState: JobTitleUiState
) : Function1<m0_2, Unit> {
    override fun invoke(p1: m0_2) {
        // The header is added only when R() on the title is false, under the fixed key
        // feed_header.
        if (!headerTitle.R()) {
            m0_2.a(
                p1,
                "feed_header",
                composableLambdaInstance(-92291662, true, FeedSectionContent(headerTitle, headerSubtitle, headerPadding, 5)),
                2
            )
        }

        // The prompt reuses FeedSectionContent with the create and dismiss callbacks, passing 6 as
        // the last argument where the header passes 5.
        if (showCreateAccount) {
            m0_2.a(
                p1,
                "feed_create_account",
                composableLambdaInstance(-1369314149, true, FeedSectionContent(onCreateAccount, onCreateAccountDismiss, headerPadding, 6)),
                2
            )
        }

        // The key and type lookups are built from the same items list as the row content, so their
        // positions stay aligned.
        val keyFactory = StateReducer(21)
        val indexer = ListCallbackAdapter(25, keyFactory, items)
        val typeFactory = IndexedListLookup(items, 20)
        // items is passed twice and every remaining constructor value is forwarded, so each row
        // can read feed-wide state such as expanded ids, download state and job title state.
        val contentFactory = composableLambdaInstance(
            802480018, true,
            LazyFeedItemContent(
                items, items, headerPadding, itemStates,
                expandedIds, sectionId, columnCount, itemContent,
                footerContent, emptyContent, onItemClick, onItemLongClick,
                feedState, onRetry, onRefresh, jobTitleState
            )
        )
        (p1 as x_2).t(items.size, indexer, typeFactory, contentFactory)
    }
}
