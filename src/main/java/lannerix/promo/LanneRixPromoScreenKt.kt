/*
 * Draws the cross-entitlement promo in Compose. The public overload passes the view model's
 * emitAction as submitAction to a private overload. The preview also calls that private overload
 * with a no-op, so it needs no view model. The private screen builds a full-size column with a top
 * app bar, then chooses single- or double-column content by window width. The navigation icon and
 * both content layouts share the same submitAction, so every user action reaches the view model
 * through emitAction.
 */
package lannerix.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.computeWindowSizeClass
import app.mvi.UiAction
import lannerix.LanneRixAction
import lannerix.compose.LanneRixContentDoubleColumn
import lannerix.compose.LanneRixContentSingleColumn

@Composable
public fun LanneRixPromoScreen(
    viewModel: LanneRixPromoViewModel,
    modifier: Modifier = Modifier,
) {
    // The method reference keeps the UI decoupled from the view model type; the private overload
    // only knows the (UiAction) -> Unit callback.
    LanneRixPromoScreen(viewModel::emitAction, modifier)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LanneRixPromoScreen(
    submitAction: (UiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading LocalConfiguration makes this recompute when the configuration changes, for example
    // on rotation or resize, so the column layout can switch at runtime.
    val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current)

    Column(
        modifier =
        modifier
            .fillMaxSize()
            .background(
                if (isSystemInDarkTheme()) {
                    // The body is surfaces.background in dark theme and surfaces.white in light
                    // theme. The app bar below always uses surfaces.background, so in light theme
                    // the bar and body colours differ.
                    AppTheme.colors.surfaces.background
                } else {
                    AppTheme.colors.surfaces.white
                },
                RectangleShape,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A tap on the navigation icon submits BannerAdComponents. The view model maps it to
        // BlockquoteBodyItemContent, and the listener then pops the back stack or finishes
        // startup.
        TopAppBar(
            title = LanneRixPromoScreenComposables.titleContent,
            navigationIcon = {
                IconButton(
                    onClick = { submitAction(LanneRixAction.CLOSE) },
                    modifier = Modifier,
                    content = LanneRixPromoScreenComposables.navIconContent,
                )
            },
            colors =
            TopAppBarDefaults.topAppBarColors().copy(
                containerColor = AppTheme.colors.surfaces.background,
            ),
        )

        // Wide screens show the promo content in two columns
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Expanded) {
            LanneRixContentDoubleColumn(onAction = submitAction)
        } else {
            // Every width class other than Expanded, meaning Compact and Medium, gets the
            // single-column layout.
            LanneRixContentSingleColumn(onAction = submitAction)
        }
    }
}

@Composable
private fun LanneRixPromoScreenPreview() {
    LiskovTheme {
        // The no-op callback lets the layout render without any action handling.
        LanneRixPromoScreen(submitAction = {})
    }
}
