package unifiedpodcasts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.player.ui2.PlayerViewModel
import app.podcasts.ui.PodcastShimmer
import app.ui.collection.CollectionHeader
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import kotlinx.coroutines.flow.StateFlow
import podcast.Podcast
import ui.compose.card.PodcastCard
import unifiedmodel.UnifiedPodcastsAction
import unifiedmodel.UnifiedPodcastsUiState

/** What the unified tab asks of the player for a show. */
enum class PodcastPlayerAction { PAUSE, RESUME }

/** The player's answer to the unified tab: pause or resume what plays. */
fun PlayerViewModel.handleAction(action: PodcastPlayerAction, podcast: Podcast, source: String) {
    when (action) {
        PodcastPlayerAction.PAUSE -> onPauseClicked(source)
        PodcastPlayerAction.RESUME -> onPlayClicked(source)
    }
}

/**
 * The unified podcasts tab: the shows by category in a grid whose columns follow the window's
 * width (two compact, three medium, four expanded), a placeholder while they load and a retry on
 * failure. A show's card opens it through [onMeteringClick].
 */
@Composable
fun UnifiedPodcastsScreenRoute(
    uiState: StateFlow<UnifiedPodcastsUiState>,
    playerViewModel: PlayerViewModel,
    windowSizeClass: WindowWidthSizeClass,
    onAction: (UnifiedPodcastsAction) -> Unit,
    onMeteringClick: (Podcast, String) -> Unit,
    onPlayerAction: (PodcastPlayerAction, Podcast, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val state by uiState.collectAsState()
    val columns = when (windowSizeClass) {
        WindowWidthSizeClass.Compact -> 2
        WindowWidthSizeClass.Medium -> 3
        else -> 4
    }
    when (val page = state) {
        UnifiedPodcastsUiState.Loading -> PodcastShimmer(modifier)
        UnifiedPodcastsUiState.Failed -> ErrorMessageGeneric(
            R.string.generic_error_message,
            modifier.padding(AppTheme.dimen.spacing.large),
            onRetryClick = { onAction(UnifiedPodcastsAction.Refresh) },
        )
        is UnifiedPodcastsUiState.Loaded -> LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = modifier.fillMaxSize().padding(horizontal = AppTheme.dimen.spacing.pageHorizontal),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimen.grid.rowSpacing),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimen.grid.columnSpacing),
        ) {
            page.categories.forEachIndexed { index, category ->
                item(span = { GridItemSpan(maxLineSpan) }) {
                    CollectionHeader(title = category.category, showTopDivider = index > 0)
                }
                items(category.podcasts) { show ->
                    PodcastCard(show.title, show.description, show.coverUrl, onClick = { onMeteringClick(show, "unified_podcasts") })
                }
            }
        }
    }
}
