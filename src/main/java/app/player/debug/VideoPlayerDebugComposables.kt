/*
 * Supplies composable lambdas for the video player debug screen: an empty content slot and button
 * content reading View realtime database, styled from the app theme.
 */
package app.player.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lambdas2.TextComponents
import app.theme.ThemeAccessor
import app.theme.TypographyTheme

/**
 * Single instances of the debug screen's composable lambdas.
 */
object VideoPlayerDebugComposables {

    /**
     * A no-op slot for callers that need a content lambda but draw nothing.
     */
    val emptyContentLambda: @Composable () -> Unit = {}

    /**
     * Delegates to outlinedButtonContent so that the same lambda object is passed on every
     * recomposition.
     */
    val outlinedButtonLambda: @Composable RowScope.() -> Unit = { outlinedButtonContent() }

    @Composable
    fun RowScope.outlinedButtonContent() {
        TextComponents.Text(
            text = "View realtime database",
            modifier = Modifier.padding(horizontal = 4.dp),
            color = ThemeAccessor.colors.text.primary,
            fontSize = 15.sp,
            lineHeight = 20.sp,
            style = TypographyTheme.primarySansOsf.fontFamily
        )
    }

}
