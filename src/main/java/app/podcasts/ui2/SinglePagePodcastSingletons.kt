/*
 * Holds composable lambdas that are created once, so list items and the snackbar host reuse the
 * same instances instead of getting new ones on each recomposition.
 */
package app.podcasts.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.SnackBarData
import app.compose.SnackBarDataHolder
import app.podcasts.ui.LoadingState
import app.ui.compose.LiskovSnackbar
import app.ui.theme.AppTheme
import com.priraro.liskov.core.ui.state.LiskovSnackBarState

object SinglePagePodcastSingletons {

    /**
     * The casts throw ClassCastException unless the data is a SnackBarDataHolder holding the
     * expected snackbar state type.
     */
    val snackbarLambda: @Composable (SnackBarData) -> Unit = { it: SnackBarData ->

        val holder: SnackBarDataHolder = (it as SnackBarDataHolder)
        val snackbarState = holder.snackbarState as LiskovSnackBarState


        LiskovSnackbar(snackbarState,
            modifier = Modifier.padding(bottom = AppTheme.dimen.bottomSnackbarPadding.value))


    }


    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {


        LoadingState(17)


    }


    /**
     * Each spacer fills the parent's maximum width at a fixed height of 74 dp.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {


        Box(Modifier.fillParentMaxWidth().height(74.dp))


    }
}
