/*
 * Builds a Material 3 top app bar with a back button wired to the caller's callback and an
 * optional title loaded from a string resource. All of its colors come from the theme's surface
 * palette.
 */
package app.compose.dispatch

import androidx.compose.runtime.Composable
import app.theme.ThemeAccessor
import ui.compose.button.BackIconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiskovTopAppBar(
    onNavBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
    titleRes: Int? = null,
) {
    // The container and the scrolled container use the same background, so the bar keeps its tint
    // when content scrolls under it. The foreground color is shared by the icons and the title.
    val appBarColors =
        TopAppBarDefaults.largeTopAppBarColors(
            containerColor = ThemeAccessor.colors.surface.background,
            scrolledContainerColor = ThemeAccessor.colors.surface.background,
            navigationIconContentColor = ThemeAccessor.colors.surface.foreground,
            titleContentColor = ThemeAccessor.colors.surface.foreground,
            actionIconContentColor = ThemeAccessor.colors.surface.foreground,
        )
    TopAppBar(
        title = {
            titleRes?.let { titleId ->
                TopTitleAppBar(
                    title = stringResource(id = titleId)
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            BackIconButton(
                onClick = onNavBackClicked
            )
        },
        colors = appBarColors
    )
}
