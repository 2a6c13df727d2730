/*
 * Builds a themed top app bar for game screens, with an empty title, a back arrow that runs the
 * caller's back callback, and a share button shown only when the supplied ShareState marks it
 * visible. Every color comes from the theme's base background and on-background values, so the bar
 * matches the screen behind it. Test tags on the bar and the back button let UI tests find them.
 */
package feature.games.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.icons.LamarrIcons
import app.ui.share.ShareState
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import ui.compose.button.ShareIconButton

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults are experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameTopAppBar(
    onBackClick: () -> Unit,
    shareHandler: ShareState,
    modifier: Modifier = Modifier,
) {
    LiskovTheme {
        // The container and scrolled-container colors are the same background, so the bar keeps
        // one color when content scrolls under it.
        val topAppBarColors = TopAppBarDefaults.largeTopAppBarColors(
            containerColor = AppTheme.colors.base.background,
            scrolledContainerColor = AppTheme.colors.base.background,
            navigationIconContentColor = AppTheme.colors.base.onBackground,
            titleContentColor = AppTheme.colors.base.onBackground,
            actionIconContentColor = AppTheme.colors.base.onBackground,
        )

        TopAppBar(
            title = {},
            modifier = modifier
                .testTag("game-top-app-bar"),
            navigationIcon = {
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.testTag("game-back-button"),
                ) {
                    Icon(
                        imageVector = LamarrIcons.BackArrow64,
                        contentDescription = stringResource(id = R.string.back_button_contentDescription),
                    )
                }
            },
            actions = {
                if (shareHandler.isVisible) ShareIconButton(
                    onClick = shareHandler.onShareClick,
                    contentDescription = stringResource(R.string.menu_title_share)
                )
            },
            colors = topAppBarColors,
        )
    }
}

@Preview(name = "GameTopAppBarPreview", showBackground = true)
@Composable
private fun GameTopAppBarPreview() {
    GameTopAppBar(
        onBackClick = {},
        shareHandler = ShareState(isVisible = true, onShareClick = {})
    )
}
