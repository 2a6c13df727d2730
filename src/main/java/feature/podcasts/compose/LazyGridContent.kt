/*
 * Builds the podcasts grid. It first adds a leading full-width item, then an optional
 * continue-listening carousel. After that it adds either a legacy all-shows portfolio, or, for
 * each category, a header item followed by one item per podcast. `invoke` only registers items on
 * the `LazyGridScope`; rendering happens later, in the slot lambdas it creates. A new `slotIndex`
 * counter is made on every call and shared by reference with those lambdas.
 */
package feature.podcasts.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import categories.GridItemContent
import gridcontenttype.IndexContentTypeLambda
import gridkey.IndexKeyLambda
import gridspan.GridSpanLambda
import loadstate.LoadState
import app.navigation2.PodcastCategoriesSuccess
import app.navigation2.PodcastUIState
import showlist.PortfolioSlotLambda
import kotlin.jvm.internal.Ref

/**
 * Holds every value the grid needs. Because it is a function over `LazyGridScope`, it can be
 * passed directly as the grid's content block.
 */
class LazyGridContent(
    val uiState: PodcastUIState,
    val sections: LoadState,
    val spanCount: Int,
    val onRetry: Function0<*>,
    val onLoadMore: Function0<*>,
    val rowCount: Int,
    val onCarouselAction: Function1<*, *>,
    val headerCount: Int,
    val carouselKey: String,
    val carouselIndex: Int,
    val carouselContent: Function3<*, *, *, *>,
    val onPortfolioClick: Function1<*, *>,
    val onPortfolioAction: Function1<*, *>,
    val onItemClick: Function1<*, *>,
    val onTrailingClick: Function1<*, *>,
) : Function1<LazyGridScope, Unit> {

    override fun invoke(lazyGrid: LazyGridScope) {
        // Shared with the slot lambdas; raised by one when the continue-listening carousel is shown.
        val slotIndex = Ref.IntRef()
        // The counter starts at -1 and becomes 0 only when the carousel is added. The lambdas keep
        // the reference rather than a copy, so they see whatever value it holds when they read it.
        slotIndex.element = -1
        // This leading item has no key, so its identity depends only on its position as the first
        // item.
        lazyGrid.item(
            span = GridSpanLambda(spanCount, 18),
            content = composableLambdaInstance(
                365395913,
                true,
                GridSlotLambda(uiState, slotIndex, onRetry, onLoadMore, rowCount, onCarouselAction),
            ),
        )
        val continueListening = uiState.continueListeningEpisodes
        // A null or empty list skips the carousel and leaves the counter at -1.
        if (!continueListening.isNullOrEmpty()) {
            slotIndex.element++
            lazyGrid.item(
                key = "continue-listening-carousel",
                span = GridSpanLambda(spanCount, 19),
                content = composableLambdaInstance(
                    -1102670876,
                    true,
                    CarouselSlotLambda(
                        uiState,
                        slotIndex,
                        headerCount,
                        carouselKey,
                        carouselIndex,
                        carouselContent,
                        onCarouselAction,
                        onPortfolioClick,
                    ),
                ),
            )
        }
        val portfolio = uiState.showListPortfolio
        // The portfolio is used only when the flag is on and a portfolio exists. Otherwise the
        // category branch runs and casts `sections`, which throws when it is not a
        // `PodcastCategoriesSuccess`.
        if (uiState.isLegacyAllShowsPortfolioEnabled && portfolio != null) {
            lazyGrid.item(
                key = "legacy-all-shows-portfolio",
                span = GridSpanLambda(spanCount, 20),
                content = composableLambdaInstance(
                    -426268645,
                    true,
                    PortfolioSlotLambda(portfolio, headerCount, onPortfolioAction, onItemClick),
                ),
            )
        } else {
            (sections as PodcastCategoriesSuccess).podcastCategoryList.forEachIndexed { categoryIndex, category ->
                lazyGrid.item(
                    key = category.category,
                    span = GridSpanLambda(spanCount, 21),
                    content = composableLambdaInstance(
                        1765036881,
                        true,
                        GridItemContent(uiState, categoryIndex, category),
                    ),
                )
                // Podcast keys come through `ActionDispatcher(0)`, which maps each `FeedItem` to
                // its id. Compose rejects duplicate keys within one grid, so podcast ids and
                // category names used as header keys must not repeat anywhere in the grid.
                val podcasts = category.podcasts
                // The list size fixes how many items are registered; a category with no podcasts
                // still gets its header but no items. `span` is left null for these items.
                val count = podcasts.size
                lazyGrid.items(
                    count = count,
                    key = IndexKeyLambda(21, ActionDispatcher(0), podcasts),
                    span = null,
                    contentType = IndexContentTypeLambda(podcasts, 16),
                    itemContent = composableLambdaInstance(
                        -1117249557,
                        true,
                        PodcastItemSlotLambda(podcasts, onTrailingClick),
                    ),
                )
            }
        }
    }
}
