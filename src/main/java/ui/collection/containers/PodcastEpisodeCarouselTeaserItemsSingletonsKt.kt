/*
 * Provides composable lambdas that draw fixed-height placeholder rows, each
 * PodcastEpisodeItemHeight tall and full width. One draws a tinted row with a centred thin
 * divider, one shows that row inside a themed wrapper, and one draws a surface-coloured row
 * outlined with the given shape.
 */
package ui.collection.containers

import app.ui.theme.ThemeVariant
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.theme.ThemeStrokes

internal val dividerLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(PodcastEpisodeItemHeight)
            .background(AppTheme.colors.neutral.surfaceVariant),
    ) {
        // Centring the divider inside the box puts the line halfway down the row rather than at
        // its top.
        HorizontalDivider(
            modifier = Modifier.align(Alignment.Center),
            thickness = ThemeStrokes.thin,
            color = AppTheme.colors.neutral.muted,
        )
    }
}

/**
 * The Shape argument is ignored here. The divider row is passed as content to LiskovTheme with
 * ThemeVariant.INSIDER as errorInfo.
 */
internal val themedShapeLambda: @Composable (Shape) -> Unit = {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER, content = dividerLambda)
}

/**
 * The shape is used only for the border outline, and the border uses the thin stroke width and the
 * outline border colour.
 */
internal val borderedShapeLambda: @Composable (Shape) -> Unit = { shape ->
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(PodcastEpisodeItemHeight)
            .background(AppTheme.colors.neutral.surface)
            .border(ThemeStrokes.thin, AppTheme.colors.outline.border, shape),
    )
}
