/*
 * Draws a single-row Material 3 top app bar for web view screens, with a back button and a
 * one-line title. When the title is null, a string resource is shown instead.
 */
package app.webview.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier.Companion as ModifierCompanion
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import app.ui.text2.LiskovText
import designsystem.icon.BackIcon
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.AppFontFamilies
import app.ui.theme.LiskovTheme

import com.priraro.lamarr.R

/**
 * Opting in is required because Material 3's TopAppBar is marked experimental. The caller's
 * modifier is kept, and a test tag is added on top of it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GeneralWebViewTopAppBar(
    title: String?,
    onBackClick: () -> Unit,
    modifier: Modifier2 = ModifierCompanion,
) {
    LiskovTheme {
        // The container and scrolled-container colors are the same, so the bar keeps one color
        // when content scrolls beneath it. The title is cut to one line and ends in an ellipsis
        // when it overflows.
        TopAppBar(
            modifier = modifier.testTag("web-view-top-app-bar"),
            colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = AppTheme.colors.topBar.container,
                scrolledContainerColor = AppTheme.colors.topBar.container,
                navigationIconContentColor = AppTheme.colors.topBar.content,
                titleContentColor = AppTheme.colors.topBar.content,
                actionIconContentColor = AppTheme.colors.topBar.content,
            ),
            title = {
                LiskovText(
                    text = AnnotatedText(title ?: stringResource(R.string.app_bar_back)),
                    fontFamily = AppFontFamilies.sans,
                    style = AppTypography.primarySansLf.title,
                    color = AppTheme.colors.topBar.content,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    // Tapping anywhere within the IconButton, not only on the icon, calls
                    // onBackClick.
                    BackIcon()
                }
            },
        )
    }
}

@Preview
@Composable
private fun GeneralWebViewTopAppBarPreview() {
    // The preview passes a literal title, so it never shows the null-title fallback.
    GeneralWebViewTopAppBar(title = "Back", onBackClick = {})
}
