/*
 * Lays out a wide article header. A full-screen-width row on a header background places the
 * caller's headline section beside the article image, and a short spacer sized from the text scale
 * follows the row.
 */
package app.article.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import app.compose.modifiers.FullScreenWidthModifier
import app.renderable.Article
import app.textscale.TextScale
import app.ui.textscale.TextScaleResolvers
import app.ui.theme.AppTheme

@Composable
fun HeaderLayoutExpanded(
    article: Article,
    textScale: TextScale,
    onImageClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.surface.header,
    headlineSection: @Composable () -> Unit,
) {
    Column(
        modifier = FullScreenWidthModifier.fullScreenWidth(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Max sets the row height to its tallest child, so the headline and image
        // share one height and are centered vertically.
        Row(
            modifier = FullScreenWidthModifier.fullScreenWidth(
                Modifier.height(IntrinsicSize.Max)
            ).background(
                color = backgroundColor,
                shape = RectangleShape
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            headlineSection()
            // With weight 1f, the image takes the width left after the headline section is
            // measured. If article.image is null, both the url and the aspect ratio are passed as
            // null.
            HeadlineImage(
                modifier = Modifier.weight(1f, fill = true),
                imageUrl = article.image?.url,
                aspectRatio = article.image?.aspectRatio,
                animate = false,
                wide = false,
                textScale = textScale,
                onImageClicked = onImageClicked
            )
        }
        // Spacer height follows the selected text scale
        val spacerSize: Dp
        val resolver = TextScaleResolvers.Default.resolve(textScale).dimens
        // The gap is a quarter of the line gap, which is half of what HeaderDivider uses. For
        // example, a 16dp line gap gives 4dp.
        spacerSize = resolver.lineGap.times(0.25f)
        Spacer(Modifier.height(spacerSize))
    }
}
