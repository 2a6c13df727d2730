/*
 * Draws the header of the large player: a TopAppBar with an empty title whose only control is a
 * chevron that calls onMinimizePlayer, with an optional divider below it. The bar is marked as a
 * traversal group and the chevron gets a negative traversalIndex, so accessibility services reach
 * the chevron first within the bar. All colours come from AppTheme. The scrolled container colour
 * equals the normal background, so the bar keeps the same colour when content scrolls.
 */
package player.chapters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e5_2
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import iconbutton.ChevronDownIconButton
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerNavBar(
    onMinimizePlayer: () -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
) {
    // The caller's modifier sizes and places the column that holds the bar and divider, not the
    // bar alone.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is an empty lambda, so the navigation icon is the bar's only visible content.
        TopAppBar(
            title = { },
            modifier = e5_2.c(Modifier).semantics { isTraversalGroup = true },
            navigationIcon = {
                Box(
                    Modifier
                        .padding(horizontal = 4.dp)
                        .width(40.dp)
                        .fillMaxHeight(),
                    propagateMinConstraints = false,
                    contentAlignment = Alignment.Center
                ) {
                    // The enclosing Box is a 40dp slot with 4dp horizontal padding that fills the
                    // bar's height and centres the button. Because propagateMinConstraints is
                    // false, the button keeps its themed iconButtonSize and is not stretched to
                    // the slot. A traversalIndex of -1 sorts it ahead of siblings at the default
                    // 0. UI tests find it by the testTag.
                    ChevronDownIconButton(
                        onClick = onMinimizePlayer,
                        modifier =
                        Modifier.semantics { traversalIndex = -1f }
                            .testTag("minimise-large-player")
                            .size(AppTheme.dimen.components.iconButtonSize),
                        contentDescription =
                        stringResource(R.string.audio_player_accessibility_collapse),
                    )
                }
            },
            windowInsets = m1_2(0),
            colors =
            TopAppBarDefaults.largeTopAppBarColors(
                containerColor = AppTheme.colors.base.background,
                titleContentColor = AppTheme.colors.base.content,
                navigationIconContentColor = AppTheme.colors.base.content,
                actionIconContentColor = AppTheme.colors.base.content,
                scrolledContainerColor = AppTheme.colors.base.background
            )
        )
        // The divider is off by default and, when shown, spans the column's width under the bar.
        if (showDivider) {
            HorizontalDivider(color = AppTheme.colors.base.divider)
        }
    }
}

/**
 * This preview uses the default of no divider.
 */
@Composable
private fun PlayerNavBarPreview() {
    LiskovThemePreview {
        PlayerNavBar(
            onMinimizePlayer = {},
        )
    }
}

/**
 * This preview sets showDivider to true so the divider line can be checked.
 */
@Composable
private fun PlayerNavBarWithDividerPreview() {
    LiskovThemePreview {
        PlayerNavBar(
            onMinimizePlayer = {},
            showDivider = true,
        )
    }
}
