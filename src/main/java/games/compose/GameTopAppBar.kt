/*
 * Renders the game screen's top app bar, with a back button on the navigation side, an empty
 * title, and a share button that appears only when the share handler enables it. The public entry
 * wraps the private content in the app theme. The content builds the bar colors from the theme's
 * surface colors and passes the callbacks to the button helpers. Test tags on the bar and the back
 * button let UI tests find them.
 */
package games.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.lambdas2.AppBarDefaults
import app.material.Icon
import app.material.IconButton
import app.material.TopAppBar
import app.resources.stringResource
import app.snackbar.ActionBarShare
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier as ModifierCompanion
import ui.compose.button.ShareIconButton

@Composable
fun GameTopAppBar(
    onBackClick: () -> Unit,
    shareHandler: ActionBarShare,
    modifier: Modifier2 = ModifierCompanion,
) {
    LiskovTheme {
        gameTopAppBarContent(
            modifier = modifier,
            onBackClick = onBackClick,
            shareHandler = shareHandler,
        )
    }
}

@Composable
private fun gameTopAppBarContent(
    modifier: Modifier2,
    onBackClick: () -> Unit,
    shareHandler: ActionBarShare,
) {
    // The container and scrolled container both use the surface background, so the bar keeps its
    // color when content scrolls under it. The title and icon slots all use the surface
    // foreground.
    val colors = AppBarDefaults.largeTopAppBarColors(
        containerColor = ThemeAccessor.getColors().surface.background,
        scrolledContainerColor = ThemeAccessor.getColors().surface.background,
        navigationIconContentColor = ThemeAccessor.getColors().surface.foreground,
        titleContentColor = ThemeAccessor.getColors().surface.foreground,
        actionIconContentColor = ThemeAccessor.getColors().surface.foreground,
    )
    // The title slot is an empty lambda, so the bar shows only the back button and any actions.
    TopAppBar(
        title = { },
        modifier = modifier.testTag("game-top-app-bar"),
        navigationIcon = { gameBackButton(onBackClick = onBackClick) },
        actions = {
            gameTopAppBarShareAction(
                shareHandler = shareHandler,
                rowScope = this,
            )
        },
        colors = colors,
    )
}

@Composable
private fun gameBackButton(
    onBackClick: () -> Unit,
) {
    // A click calls the caller's callback directly, and the icon's content description comes from
    // a string resource.
    IconButton(
        onClick = onBackClick,
        modifier = ModifierCompanion.testTag("game-back-button"),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_back),
            contentDescription = stringResource(R.string.navigate_back_button_text),
        )
    }
}

@Composable
private fun gameTopAppBarShareAction(
    shareHandler: ActionBarShare,
    rowScope: RowScope,
) {
    // When sharing is disabled nothing is emitted, so the actions row stays empty.
    if (shareHandler.isShareEnabled) {
        ShareIconButton(
            onClick = shareHandler.onShare,
            contentDescription = stringResource(
                id = R.string.menu_title_share,
            ),
        )
    }
}

/**
 * Sample with sharing enabled and no-op callbacks, so both buttons render.
 */
@Composable
private fun GameTopAppBarPreview() {
    GameTopAppBar(
        onBackClick = {},
        shareHandler = ActionBarShare(
            isShareEnabled = true,
            onShare = {},
        ),
    )
}
