/*
 * Fills a grid with the podcasts home content in a fixed order: a header item, then an optional
 * continue-listening carousel, then either one legacy portfolio block or, for each category, a
 * heading followed by that category's podcasts. Each section is added through j0_2.d or r_2.r with
 * a composable lambda built from the constructor's state and callbacks. StateUpdater receives the
 * column count with a different second number for each section. The header and carousel lambdas
 * share one counter object.
 */
package app.podcasts.ui

import androidx.compose.runtime.internal.composableLambdaInstance
import app.collection.ui.ComposableItemLambda
import app.collection.ui.PodcastEpisodeListLambda
import app.collections.StateUpdater
import app.feed.compose.IndexedListLookup
import app.links.CollectionLink
import app.navigation4.PodcastCategoriesSuccess
import app.navigation4.PodcastUiState
import app.paywall.lambdas.Function3Dispatcher
import app.player.composables.SwitchFunction1
import app.podcast.PodcastCategory
import app.util4.AppUtils
import feature.topic.compose.ComposeSlotLambda
import app.article.layout.j0_2
import app.article.layout.r_2
import kotlin.jvm.internal.u0

class PodcastGridContent(
    private val state: PodcastUiState,
    private val listState: AppUtils,
    private val columns: Int,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
    private val headerCount: Int,
    private val onItemClick: (Any?) -> Unit,
    private val selectedIndex: Int,
    private val title: String,
    private val badgeCount: Int,
    private val sectionContent: (Any?, Any?, Any?) -> Unit,
    private val onSeeAll: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val onTrackSelected: (Any?) -> Unit
) : (j0_2) -> Unit {
    override fun invoke(grid: j0_2) {
        val separator = u0(0)

        // The counter starts at -1 and is raised only when the carousel is added, so the shared
        // object ends at 0 when the carousel is present and at -1 when it is not.
        separator.a = -1

        // The header is the only item added with a null key; every later section passes a string
        // key.
        j0_2.d(
            grid,
            null,
            StateUpdater(columns, 24),
            composableLambdaInstance(
                365395913,
                true,
                ComposableItemLambda(state, separator, onRefresh, onLoadMore, headerCount, onItemClick)
            ),
            5
        )

        val continueListening = state.continueListeningEpisodes
        // A null list and an empty list both skip the carousel, which leaves the counter at -1.
        if (!continueListening.isNullOrEmpty()) {
            separator.a += 1
            j0_2.d(
                grid,
                "continue-listening-carousel",
                StateUpdater(columns, 25),
                composableLambdaInstance(
                    -1102670876,
                    true,
                    PodcastEpisodeListLambda(state, separator, selectedIndex, title, badgeCount, sectionContent, onItemClick, onSeeAll)
                ),
                4
            )
        }

        val legacyPortfolio: CollectionLink? = state.showListPortfolio
        // The portfolio replaces the whole category list only when the flag is set and the
        // portfolio is non-null; the early return then means listState is never cast.
        if (state.isLegacyAllShowsPortfolioEnabled && legacyPortfolio != null) {
            j0_2.d(
                grid,
                "legacy-all-shows-portfolio",
                StateUpdater(columns, 26),
                composableLambdaInstance(
                    -426268645,
                    true,
                    ComposeSlotLambda(legacyPortfolio, selectedIndex, onSelect, onDismiss)
                ),
                4
            )
            return
        }

        // From here on, listState must be a PodcastCategoriesSuccess; any other AppUtils value
        // throws a ClassCastException.
        val categories = (listState as PodcastCategoriesSuccess).podcastCategoryList
        categories.forEachIndexed { index, category ->
            val cat2 = category as PodcastCategory
            // Each category's heading uses its category value as the key and gets its position in
            // the list, 0 for the first, through Function3Dispatcher.
            j0_2.d(
                grid,
                cat2.category,
                StateUpdater(columns, 27),
                composableLambdaInstance(1765036881, true, Function3Dispatcher(state, index, cat2)),
                4
            )

            val podcasts = cat2.podcasts
            (grid as r_2).r(
                podcasts.size,
                SwitchFunction1(4, StateLambda(18), podcasts),
                null,
                IndexedListLookup(podcasts, 27),
                composableLambdaInstance(-1117249557, true, EpisodeCardItemContent(podcasts, onTrackSelected))
            )
        }
    }
}
