/*
 * Each instance holds a list, items, and its dispatchIndex picks a branch that either folds items
 * into a copy of some state or fills a list scope with rows. Branch 5 builds a nested ListLambda
 * with index 4 as its per-row key function, so the two branches work together. Branch 5 registers
 * items.size rows, and branch 4 maps each row index to a string key.
 */
package app.feed.events

import androidx.compose.runtime.internal.composableLambdaInstance
import app.analytics.CalveRa
import app.apm.AppUtils
import app.article.blocks.ArticleBlock
import app.article.blocks.BannerBlock
import app.article.blocks.HeaderBlock
import app.article.blocks.InterscrollerBlock
import app.article.blocks.ParagraphBlock
import app.article.compose.BlockItemContent
import app.article.state.ScreenState
import app.broadcast.RatingPair
import app.chapters.ChapterEvent
import app.feed.compose.IndexedListLookup
import app.foryou2.ForYouState
import app.insider.event.InsiderEvent
import app.jobtitle.JobTitleOption
import app.navigation4.PodcastDetailUIState
import app.navigation4.PodcastUiState
import app.podcast.PodcastEpisode
import app.sections.compose.SectionItemContent
import app.settings.SettingsUiState
import app.ui.expandable.ExpandableSectionData
import app.ui.list.ListScope
import app.ui.list.ListScopeContent
import app.util2.CommonUtils

public class ListLambda(
    public val items: List<Any?>,
    public val dispatchIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Any index above 11 falls to the last branch, which needs a ForYouState.
     */
    override fun invoke(param: Any?): Any? = when (dispatchIndex) {
        // Each JobTitleOption becomes its title, and the cast fails if any item has another type.
        0 -> (param as ForYouFeedUiState).copy(jobTitleUiState = JobTitleUiState(items.map { option ->
                                        (option as JobTitleOption).title
                                    }, EmptyState2))
        // any() is true only for a non-empty list, so hasDownloads means items has at least one
        // element.
        1 -> (param as SettingsUiState).copy(hasDownloads = items.any())
        // Here param is a row index, and it must be within the bounds of items.
        2 -> (items[param as Int] as ChapterEvent).id
        // An empty pair list gives null sections rather than an empty list, and the selection is
        // always cleared.
        3 -> (param as InsiderEvent).copy(sections = items.map { (it as RatingPair).let { pair -> ExpandableSectionData(pair.first, pair.second) } }.ifEmpty { null }, selected = emptySet())
        // Paragraphs are keyed by their own index, while banners and interscrollers are keyed by
        // row position; a banner at row 3 gets "banner_3".
        4 -> (items[param as Int] as ArticleBlock).let { block ->
                    when (block) {
                        is HeaderBlock -> "header"
                        is ParagraphBlock -> "para_${block.index}"
                        is BannerBlock -> "banner_$param"
                        is InterscrollerBlock -> "interscroller_$param"
                    }
                }
        5 -> {
                    val scope = param as ListScope
                    // The same items list goes to both the key function and the content lambda, so
                    // keys and content read the same rows.
                    scope.items(items.size, ListLambda(items, 4), itemContent = composableLambdaInstance(746693972, true, BlockItemContent(items, 1)))
                    Unit
                }
        6 -> (param as PodcastDetailUIState).copy(savedArticleIds = CommonUtils.toPersistentHashSet(items))
        7 -> (param as PodcastUiState).copy(displayItems = items.map { v ->
                    AppUtils.toDisplayItemFromSection(v as PodcastEpisode)
                })
        // This branch uses the ListScopeContent overload and passes null as the second argument.
        8 -> {
                    val scope = param as ListScope
                    (scope as ListScopeContent).items(items.size, null, IndexedListLookup(items, 25), composableLambdaInstance(802480018, true, SectionItemContent(items)))
                    Unit
                }
        9 -> (param as CalveRa).copy(items)
        // toSet drops duplicate ids.
        10 -> (param as ScreenState).copy(articleIds = items.toSet())
        // followedIds keeps the list as given, including order and duplicates, while hasItems
        // records only whether it is empty.
        11 -> (param as ForYouState).let { it.copy(hasItems = items.isNotEmpty(), followedIds = items) }
        else -> (param as ForYouState).copy(selectedIds = items.toSet())
    }
}
