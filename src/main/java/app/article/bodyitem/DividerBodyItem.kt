/*
 * Written in Kotlin from its decompiled twin app/article/bodyitem/DividerBodyItemKt.java (which
 * calls Compose under mangled names no Java source can name): a horizontal divider with
 * scale-dependent spacing above and below, excluded from text selection.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.typography.ButtonSpacing

@Composable
fun DividerBodyItem(
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    textScale: TextScale = TextScale.Default,
) {
    val spacing = ButtonSpacing(textScale)
    // An unspecified width fills the available width.
    val sizedModifier = if (width == Dp.Unspecified) modifier.fillMaxWidth() else modifier.width(width)
    DisableSelection {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(spacing.topSpacing))
            HorizontalDivider(sizedModifier, 1.dp, ThemeAccessor.colors.palette.divider)
            Spacer(Modifier.height(spacing.bottomSpacing))
        }
    }
}
