/*
 * Builds the paywall's top app bar, with a close icon on the leading side and a login text button
 * among the actions when a login callback is given. The title is empty, and every slot colour
 * comes from the theme's base palette.
 */
package paywall.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.compose.text.NavigationBarTextButton
import designsystem.icon.BackIcon

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaywallTopBar(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onLoginClicked: (() -> Unit)? = null,
) {
    // The bar state is remembered so its collapse offset survives recomposition, and enterAlways
    // lets the bar reappear as soon as scrolling reverses.
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)

    // The container and the scrolled container share the background colour, so the bar does not
    // change colour when content scrolls beneath it.
    TopAppBar(
        title = { },
        modifier = modifier.padding(AppDimens.topBarPadding),
        navigationIcon = {
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier.testTag("paywall-close-button"),
                content = { BackIcon(contentDescription = "back") },
            )
        },
        actions = {
            if (onLoginClicked != null) {
                // Shown only when onLoginClicked is non-null; the default null leaves the actions
                // slot empty.
                NavigationBarTextButton(
                    onClick = onLoginClicked,
                    content = { Text("login") },
                )
            }
        },
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.colors.base.background,
            scrolledContainerColor = AppTheme.colors.base.background,
            titleContentColor = AppTheme.colors.base.content,
            navigationIconContentColor = AppTheme.colors.base.content,
            actionIconContentColor = AppTheme.colors.base.content,
        ),
    )
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun PaywallTopBarPreview() =
    LiskovTheme {
        // Both callbacks are passed so that the preview shows the login action.
        PaywallTopBar(onCloseClicked = {}, onLoginClicked = {})
    }
