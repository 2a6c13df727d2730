/*
 * Implements one (Any?) -> Any? function whose behaviour is fixed by an integer selector chosen at
 * construction, with a captured list applied to each argument. Each invoke casts the argument to
 * the type that selector expects. It then reads an id or title from the list by index, returns a
 * copy of a UI state with fields rebuilt from the list, registers list entries in a lazy list,
 * sets semantics, or formats a summary string. Both fields are vals, so an instance never changes
 * after construction. Passing the wrong argument type for a selector fails with ClassCastException
 * at the cast.
 */
package app.compose2

import androidx.compose.runtime.internal.composableLambdaInstance
import app.buildqueue.BuildQueueState
import app.buildqueue.BuildQueueViewModel
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.content.feed.ArticleEvent
import app.content.feed.ArticleTeaser
import app.content.feed.InsiderEvent
import app.content.feed.PodcastShowEvent
import app.content.feed.TopicEvent
import app.content.feed.VerticalVideoEvent
import app.coroutines12.TabContent
import app.coroutines12.VideoHomeTabState
import app.coroutines12.VideoHomeViewModel
import app.event.Chapter
import app.event.InsiderFaqData
import events4.EventEntity
import explore.ExploreState
import app.feed.ForYouFeedUiState
import app.feed.JobTitleInitial
import app.feed.JobTitleUiState
import app.feed.list.CollectionsSuccess
import app.feed.list.HomeStatePart
import app.feed.list.HomeTabsSuccess
import app.feed.list.HomeUiState
import app.feed.ui.LazyListBuilder
import androidx.compose.foundation.lazy.LazyListScope
import app.gallery.AiIconPreviewProvider
import app.gallery.CalendarMonthPreviewContent
import app.gallery.CollectionState
import app.gallery.EntityConverters
import app.home3.HomeViewModel
import app.insider.ui.EventUiModel
import app.insider.ui.MidaVexUiModel
import app.insider2.CymeDexUiState
import jobs.model.JobTitle
import app.player.debug.AirshipDebugState
import app.player.debug.VideoPlayerDebugUiState
import app.player.model.EventVideoTrack
import app.player.state.ChapterTab
import app.player.state.PlayerUiState
import app.player2.PlayerViewModel
import app.player2.VideoPlayerUiState
import app.privacy.AnalyticsEvent
import app.privacy.DebugActionFilter
import app.result.IllegalInitException
import app.scrollstate.ForYouDownloadsUiState
import semantics.SemanticsHelper
import semantics.SemanticsScope
import app.settings3.SettingsUiState
import feature.toc.Titled
import app.ui.expandable.ExpandableSectionData
import app.ui.foryou.ForYouTab
import video.player.compose.ControlDispatchFunction
import app.videoplayer.chapters.ListItemLookup
import app.weekly.WeeklyUiState
import com.google.android.gms.internal.measurement.c4_2
import com.welredor.android.event.api.model.TrackBatchEventResponse

/**
 * Shared function object; [selector] picks which transformation is applied, using [items]
 * as the captured list.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda : (Any?) -> Any? {

    /**
     * Chooses the branch in invoke, so one instance always performs the same transformation;
     * values outside 0 to 28 fall to the last branch, which reads an EventUiModel id by index.
     */
    @JvmField
    val selector: Int

    /**
     * Captured list read on every call; branches cast it to the element type they expect, so a
     * list of the wrong element type fails where an element is used, not at construction.
     */
    @JvmField
    val items: List<*>

    constructor(viewModel: HomeViewModel, items: List<*>, selector: Int) {
        this.selector = selector
        this.items = items
    }

    /**
     * Index-based branches (0, 2, 14, 15, 18, 20 and the default) treat the argument as a position
     * in items and throw IndexOutOfBoundsException when it is out of range.
     */
    override fun invoke(it: Any?): Any? {
        when (selector) {
            0 -> return (items[it as Int] as MidaVexUiModel).id
            1 -> return (it as ExploreState).copy(savedArticleIds = items.toSet())
            2 -> {
                // Article events yield the teaser's tegId, the four other event kinds yield the
                // teaser id, and any other element throws IllegalInitException.
                return when (val event = items[it as Int]) {
                    is ArticleEvent -> event.teaser.tegId
                    is TopicEvent -> event.teaser.id
                    is InsiderEvent -> event.teaser.id
                    is PodcastShowEvent -> event.teaser.id
                    is VerticalVideoEvent -> event.teaser.id
                    else -> throw IllegalInitException(0)
                }
            }
            3 -> {
                // Each FAQ question and answer becomes an expandable section; an empty list yields
                // null rather than an empty list, and the set of tracked opened indices is reset
                // on every update.
                val state = it as CymeDexUiState
                return state.copy(
                    insiderFaq = (items as List<InsiderFaqData>).map { faq ->
                        ExpandableSectionData(faq.question, faq.answer)
                    }.takeIf { faqs -> faqs.isNotEmpty() },
                    trackedFaqOpenedIndex = emptySet()
                )
            }
            4 -> {
                var state = it as HomeUiState
                val collectionsState = state.collectionsState
                // Only a CollectionsSuccess has teasers to patch; any other collections state is
                // returned as it is.
                if (collectionsState !is CollectionsSuccess) {
                    return state
                }
                val collections = collectionsState.collections
                // Every continue-listening teaser gets the captured list as its episodes; other
                // teasers are kept unchanged.
                val map = collections.map { item ->
                    if (item is ContinueListeningCollectionTeaser) {
                        item.copy(podcastEpisodes = items)
                    } else {
                        item
                    }
                }

                // When the mapped list equals the old one, the original state object is returned
                // and no copy is made.
                if (map == collections) return state

                state = state.copy(collectionsState = CollectionsSuccess(map))
                return state
            }
            5 -> {
                val state = it as HomeUiState
                // Unlike selector 7, this always yields a CollectionsSuccess: when the current
                // state holds no success, the overrides are applied to an empty list.
                return state.copy(collectionsState = CollectionsSuccess(HomeViewModel.applyPlaceholderOverrides(items, (state.collectionsState as? CollectionsSuccess)?.collections ?: emptyList())))
            }
            6 -> return (it as HomeUiState).copy(savedArticleIds = items.toSet())
            7 -> {
                var state: HomeUiState = it as HomeUiState
                val collectionsState = state.collectionsState
                if (collectionsState !is CollectionsSuccess) {
                    return state
                }
                val collections = collectionsState.collections
                // The state is copied only when the override result differs from the current
                // collections; a non-success state is returned unchanged.
                val withOverrides = HomeViewModel.applyPlaceholderOverrides(items, collections)
                if (collections != withOverrides) {
                    state = state.copy(collectionsState = CollectionsSuccess(withOverrides))
                }
                return state
            }
            8 -> {
                var state: VideoPlayerUiState = it as VideoPlayerUiState
                val zero = PlayerViewModel.ZERO
                // Chapters are replaced only when the active track is an EventVideoTrack; any
                // other track leaves the state untouched.
                val track = state.activeVideoTrack as? EventVideoTrack
                if (track != null) {
                    // Keeps each chapter's selection flag across the update by matching start
                    // times. For example, old chapters at 0 s (selected) and 120 s with a new list
                    // of 0, 60 and 120 s give selected, unselected, unselected, because 60 s has
                    // no earlier entry and defaults to false.
                    val selectedByStart = track.chapters.associate { chapter -> chapter.startSeconds to chapter.isCurrentChapterSelected }
                    state = state.copy(
                        activeVideoTrack = track.copy(
                            chapters = (items as List<Chapter>).map { chapter ->
                                chapter.withCurrentChapterSelected(selectedByStart[chapter.startSeconds] ?: false)
                            }
                        )
                    )
                }
                return state
            }
            9 -> {
                val debugAction: AnalyticsEvent = it as AnalyticsEvent
                // Returns true when any enabled filter matches the event. Pairs whose second value
                // is false are never evaluated, and an empty list gives false.
                val filters = items as Iterable<Pair<DebugActionFilter, Boolean>>
                var success = false

                for (element in filters) {
                    // After the first match the remaining pairs are skipped, so later filters are
                    // not evaluated.
                    if (success) continue
                    val first = element.first
                    val second = element.second
                    var matches = false
                    if (second) {
                        // Filter ordinals 0 to 4 map to ControlDispatchFunction selectors 6 to 10,
                        // which are applied to the event; an enabled filter with any other ordinal
                        // throws IllegalInitException.
                        matches = when (first.ordinal) {
                            0 -> ControlDispatchFunction(6)
                            1 -> ControlDispatchFunction(7)
                            2 -> ControlDispatchFunction(8)
                            3 -> ControlDispatchFunction(9)
                            4 -> ControlDispatchFunction(10)
                            else -> throw IllegalInitException(0)
                        }.invoke(debugAction) as Boolean
                    }

                    if (!matches) continue

                    success = true
                }

                return success
            }
            // Registers items.size entries in the lazy list; the ListItemLookup and the composable
            // lambda capture the same list, so both see the same indices.
            10 -> {
                ((it as LazyListScope) as LazyListBuilder).items(
                    items.size,
                    null,
                    ListItemLookup(items, 2),
                    composableLambdaInstance(
                        802480018,
                        true,
                        AirshipDebugState(items)
                    )
                )
                return Unit
            }
            // The snapshot list is replaced wholesale by the captured strings.
            11 -> return (it as VideoPlayerDebugUiState).copy(latestSnapshotList = items as List<String>)
            // Same pattern as selector 10 for AI icon previews, with an EntityConverters helper
            // tagged AI_ICONS.
            12 -> {
                ((it as LazyListScope) as LazyListBuilder).items(
                    items.size,
                    null,
                    EntityConverters(items, 1, CollectionState.AI_ICONS),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        AiIconPreviewProvider(items)
                    )
                )
                return Unit
            }
            // Same as selector 12 for calendar months; it reuses selector 12's lambda key and is
            // tagged CALENDAR_MONTHS.
            13 -> {
                ((it as LazyListScope) as LazyListBuilder).items(
                    items.size,
                    null,
                    EntityConverters(items, 5, CollectionState.CALENDAR_MONTHS),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        CalendarMonthPreviewContent(items)
                    )
                )
                return Unit
            }
            // Joins the position and the teaser's tegId with an underscore, so index 3 gives "3_"
            // followed by the tegId and equal tegIds at different positions stay distinct.
            14 -> return "${it as Int}_${(items[it] as ArticleTeaser).tegId}"
            15 -> return (items[it as Int] as ForYouTab).content.id
            16 -> {
                // Marks the node as a heading and uses all items, each converted with toString and
                // separated by single spaces, as its content description.
                val scope = it as SemanticsScope
                SemanticsHelper.heading(scope)
                SemanticsHelper.setContentDescription(scope, items.joinToString(" "))
                return Unit
            }
            17 -> {
                val initialCount = BuildQueueViewModel.INITIAL_COUNT
                // Replaces the queue items with the captured list and keeps the other fields.
                return (it as BuildQueueState).copy(buildQueueItems = items)
            }
            18 -> return (items[it as Int] as TabContent).title
            19 -> {
                val state: VideoHomeTabState = it as VideoHomeTabState
                val companion = VideoHomeViewModel.Companion
                val position = state.currentTabPosition
                // The theme comes from the tab at currentTabPosition in the new list, so that
                // position must be a valid index of items or the call throws.
                return state.copy(tabData = items, theme = (items[position] as TabContent).content)
            }
            20 -> return (items[it as Int] as Titled).title
            // Ignores the incoming part and always returns a fresh HomeTabsSuccess over the
            // captured tabs.
            21 -> return (it as HomeStatePart).let { HomeTabsSuccess(items) }
            22 -> {
                val state = it as PlayerUiState
                // The queue and chapters tabs appear only with two or more chapters; a single
                // chapter still sets hasChapters but leaves no bottom tabs.
                val bottomTabs = if (items.size > 1) {
                    listOf(ChapterTab.QUEUE, ChapterTab.CHAPTERS)
                } else listOf()
                val selectedTab = state.bottomTabList.getOrNull(state.selectedBottomTabIndex)
                // Keeps the previously selected tab where it still exists and otherwise falls back
                // to 0. For example, CHAPTERS selected at index 1 followed by a one-chapter list
                // gives an empty tab list and index 0.
                val selectedIndex = if (selectedTab != null) {
                    val index = bottomTabs.indexOf(selectedTab)
                    if (index >= 0) index else 0
                } else 0
                return state.copy(
                    chapterState = state.chapterState.copy(hasChapters = items.isNotEmpty(), chapters = c4_2.O(items)),
                    chapters = items,
                    bottomTabList = bottomTabs,
                    selectedBottomTabIndex = selectedIndex
                )
            }
            23 -> return (it as WeeklyUiState).copy(savedArticleIds = items.toSet())
            24 -> {
                val responses = it as List<TrackBatchEventResponse>
                // Event names are deduplicated before being joined with commas, so a batch of
                // three events with two distinct names lists only those two.
                val names = (items as List<EventEntity>).map { event -> event.name }.toSet().joinToString(", ")
                // Counts responses whose a field equals 200; three responses with two such values
                // produce "(Accepted: 2 / 3)".
                val accepted = responses.count { response -> response.a == 200 }
                return "Published events with names ($names) (Accepted: $accepted / ${responses.size})"
            }
            25 -> return (it as ForYouDownloadsUiState).copy(downloadedIds = items.toSet())
            // hasIap is true exactly when the captured list has at least one element.
            26 -> return (it as SettingsUiState).copy(hasIap = items.any())
            27 -> return (it as ForYouFeedUiState).copy(savedArticleIds = items.toSet())
            // Only the job titles' labels are kept, paired with the JobTitleInitial selection.
            28 -> return (it as ForYouFeedUiState).copy(jobTitleUiState = JobTitleUiState((items as List<JobTitle>).map { title -> title.label }, JobTitleInitial))
            else -> return (items[it as Int] as EventUiModel).id
        }
    }

    /**
     * Sets both fields directly; like the other constructor, it leaves the instance unchangeable
     * afterwards.
     */
    constructor(items: List<*>, selector: Int) {
        this.selector = selector
        this.items = items
    }
}
