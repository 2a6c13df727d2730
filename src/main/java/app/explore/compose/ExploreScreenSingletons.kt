/*
 * Holds composable lambdas as properties of a single object, so every access returns the same
 * function instance. They supply the snackbar, the menu title bar, the settings button text and
 * several explore screen variants.
 */
package app.explore.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.SnackBarData
import app.compose.SnackBarDataHolder
import app.explore.navigation.ArticleRepository
import app.explore.navigation.ArticleTeaserToolbarReadTeaser
import app.explore.navigation.DefaultMenuGroupsState
import app.ui.compose.LiskovSnackbar
import app.ui.compose.TopTitleAppBar
import app.ui.theme.AppTheme
import app.compose.text.TextOnlyTextButtonContent
import com.priraro.lamarr.R
import state.LiskovSnackBarState
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

internal object ExploreScreenSingletons {
    /**
     * The two casts succeed only when the data is a SnackBarDataHolder wrapping a
     * LiskovSnackBarState; any other type throws ClassCastException during composition.
     */
    val snackbarLambda: @Composable (SnackBarData) -> Unit = { snackBarData ->
        val snackbarState = (snackBarData as SnackBarDataHolder).snackbarData as LiskovSnackBarState
        LiskovSnackbar(
            state = snackbarState,
            modifier = Modifier.padding(bottom = AppTheme.dimen.layout.margin),
        )
    }

    val menuTitleLambda: @Composable () -> Unit = {
        TopTitleAppBar(
            title = stringResource(R.string.menu),
        )
    }

    /**
     * The content runs with RowScope as its receiver and shows only the localized settings label as
     * button text.
     */
    val settingsButtonLambda: @Composable RowScope.() -> Unit = {
        TextOnlyTextButtonContent(
            text = AnnotatedText(stringResource(R.string.settings)),
        )
    }

    /**
     * This variant calls ExploreScreen with its default arguments.
     */
    val exploreScreenLambda: @Composable () -> Unit = {
        ExploreScreen()
    }

    /**
     * The top, mid and bottom variants differ only in the object passed as appUiState.
     */
    val exploreScreenTopLambda: @Composable () -> Unit = {
        ExploreScreen(appUiState = DefaultMenuGroupsState)
    }

    val exploreScreenMidLambda: @Composable () -> Unit = {
        ExploreScreen(appUiState = ArticleTeaserToolbarReadTeaser)
    }

    val exploreScreenBottomLambda: @Composable () -> Unit = {
        ExploreScreen(appUiState = ArticleRepository)
    }
}
