/*
 * Lays out an article header side by side: the caller's headline content comes first and the
 * article's lead image takes the remaining width. Both sit on one background that spans the full
 * screen width, followed by a small gap below that depends on the text scale. The image url and
 * ratio come from the article's lead image, and image taps are passed to onImageClicked.
 */
package app.ui.titles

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
import app.compose.modifiers.fullScreenWidth
import app.renderable.RenderableArticle
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.typography.Tier2Two
import app.typography.forScale

@Composable
fun HeaderLayoutExpanded(
    article: RenderableArticle,
    textScale: TextScale,
    onImageClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeAccessor.colors.header.background,
    headlineSection: @Composable () -> Unit
) {
    Column(
        modifier = modifier.fullScreenWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child, so the background covers
        // both the headline and the image.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max).fullScreenWidth().background(
                color = backgroundColor,
                shape = RectangleShape
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            headlineSection()
            // Weighted children are measured after unweighted ones, so the image gets whatever
            // width headlineSection leaves. Its url and ratio are null when the article has no
            // lead image.
            HeadlineImage(
                modifier = Modifier.weight(1.0f, fill = true),
                image = article.leadImage?.url,
                aspectRatio = article.leadImage?.ratio,
                showSpacer = false,
                textScale = textScale,
                onImageClick = onImageClicked
            )
        }
        // The gap is a quarter of the Tier2Two spacing; for example, 16.dp becomes 4.dp.
        val afterSpace = Tier2Two.forScale(textScale).dimensions.spacing
        Spacer(
            modifier = Modifier.height(afterSpace * 0.25f)
        )
    }
}
