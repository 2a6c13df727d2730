/*
 * Stacks an article header vertically, with the caller's headline content above the article's lead
 * image. Both share one background that spans the full screen width, followed by a small gap that
 * depends on the text scale.
 */
package app.ui.titles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
fun HeaderLayout(
    article: RenderableArticle,
    textScale: TextScale,
    onImageClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeAccessor.colors.header.background,
    headlineSection: @Composable () -> Unit
) {
    // The caller's modifier applies only to this outer column. The inner background always uses
    // the full screen width, whatever the caller passes.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.fullScreenWidth().background(
                color = backgroundColor,
                shape = RectangleShape
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            headlineSection()
            // The url and ratio are both null when the article has no lead image, and image taps
            // are passed to onImageClicked.
            HeadlineImage(
                modifier = Modifier.fullScreenWidth(),
                image = article.leadImage?.url,
                aspectRatio = article.leadImage?.ratio,
                showSpacer = false,
                textScale = textScale,
                onImageClick = onImageClicked
            )
        }
        // The gap is a quarter of the Tier2Two spacing for this scale; for example, a spacing of
        // 16.dp gives a 4.dp spacer, half the gap HeaderDivider leaves.
        val endPadding = Tier2Two.forScale(textScale).dimensions.spacing
        Spacer(
            modifier = Modifier.height(endPadding * 0.25f)
        )
    }
}
