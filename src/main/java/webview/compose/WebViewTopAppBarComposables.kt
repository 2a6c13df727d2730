/*
 * Draws the web view's top app bar inside the app theme, with a single-line title and a back icon
 * button that calls the caller's back action. When no title is given, the back-label string
 * resource is shown instead. Long titles end in an ellipsis. The bar's colours all come from the
 * theme palette. A preview renders the bar with a fixed title and a no-op back action.
 */
package webview.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.lambdas2.AppBarDefaults
import app.lambdas2.IconButton
import app.lambdas2.TopAppBar
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import androidx.compose.ui.text.AnnotatedString

@Composable
fun GeneralWebViewTopAppBar(
    title: String?,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LiskovTheme {
        // All five slots use either the background or the foreground palette colour. The scrolled
        // colour equals the resting one, so the bar looks the same whether or not content has
        // scrolled under it.
        val topAppBarColors = AppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.colors.palette.Background0,
            scrolledContainerColor = AppTheme.colors.palette.Background0,
            titleContentColor = AppTheme.colors.palette.Foreground0,
            navigationIconContentColor = AppTheme.colors.palette.Foreground0,
            actionIconContentColor = AppTheme.colors.palette.Foreground0,
        )

        TopAppBar(
            modifier = modifier.testTag("web-view-top-app-bar"),
            title = {
                LiskovText(
                    text = AnnotatedString(title ?: stringResource(R.string.app_bar_back)),
                    typeScale = Tier3Two,
                    style = AppTypography.primarySansLf.title,
                    color = AppTheme.colors.palette.Foreground0,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = onBackClick,
                    content = PreviewLambdas.backIcon,
                )
            },
            colors = topAppBarColors,
        )
    }
}

/**
 * Passes an explicit title, so the null fallback branch is not shown in this preview.
 */
@Composable
private fun GeneralWebViewTopAppBarPreview() {
    GeneralWebViewTopAppBar(
        title = "Back",
        onBackClick = {},
    )
}
