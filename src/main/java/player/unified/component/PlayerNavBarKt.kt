/*
 * Draws the player's top bar: an untitled Material 3 app bar whose only control is a chevron-down
 * button that calls onMinimizePlayer, optionally followed by a divider. All colors and the button
 * size come from ThemeAccessor. Two previews render it without and with the divider.
 */
package player.unified.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import com.priraro.lamarr.R
import ui.compose.button.ChevronDownIconButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerNavBar(
    onMinimizePlayer: () -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) {
    Column(modifier = modifier) {
        // Window insets are zeroed so the app bar adds no inset padding itself; statusBarsPadding
        // on its modifier supplies the top offset instead.
        TopAppBar(
            title = {},
            windowInsets = WindowInsets(0, 0, 0, 0),
            colors = TopAppBarDefaults.largeTopAppBarColors(
                containerColor = ThemeAccessor.colors.base.background,
                scrolledContainerColor = ThemeAccessor.colors.base.background,
                navigationIconContentColor = ThemeAccessor.colors.base.content,
                titleContentColor = ThemeAccessor.colors.base.content,
                actionIconContentColor = ThemeAccessor.colors.base.content,
            ),
            modifier = Modifier
                .statusBarsPadding()
                .semantics { isTraversalGroup = true },
            navigationIcon = {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .width(40.dp)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    ChevronDownIconButton(
                        onClick = {
                            onMinimizePlayer()
                        },
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .testTag("minimise-large-player")
                            .size(ThemeAccessor.dimen.size.iconButton),
                        contentDescription = stringResource(R.string.audio_player_accessibility_collapse),
                    )
                }
            },
        )
        // The divider is off by default, so callers opt in to it.
        if (showDivider) {
            HorizontalDivider(color = ThemeAccessor.colors.base.divider)
        }
    }
}

@Composable
private fun PlayerNavBarPreview() {
    LiskovThemePreview {
        PlayerNavBar(onMinimizePlayer = {}, modifier = Modifier)
    }
}

@Composable
private fun PlayerNavBarWithDividerPreview() {
    LiskovThemePreview {
        PlayerNavBar(onMinimizePlayer = {}, modifier = Modifier, showDivider = true)
    }
}
