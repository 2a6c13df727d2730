/*
 * Holds three composable lambdas for the podcast detail screen as vals, so each lambda object is
 * built once and the same instance is handed out on every use instead of a fresh one per
 * recomposition.
 */
package app.podcast.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.dispatch.LiskovSnackbar
import podcasts.LoadingState
import state.LiskovSnackBarState
import theme.DimenProvider

/** Composable lambdas used by the podcast detail screen: loading item, bottom spacer and snackbar. */
internal object PodcastDetailComposables {
    val loadingLambda: @Composable LazyItemScope.() -> Unit = { LoadingState(17) }

    /**
     * fillParentMaxWidth comes from LazyItemScope, so this spacer only makes sense as an item
     * inside a lazy list, where it takes the parent's full width at a fixed height.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillParentMaxWidth().height(74.dp))
    }

    /**
     * The cast throws ClassCastException if a snackbar is shown with visuals that are not a
     * LiskovSnackBarState.
     */
    val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        LiskovSnackbar(
            snackbarData.visuals as LiskovSnackBarState,
            Modifier.padding(bottom = DimenProvider.dimen.spacing.snackbarPadding),
        )
    }
}
