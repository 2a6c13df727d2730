package app.ui.titles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable

import app.header.headerModifier
import app.renderable.RenderableArticle
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.typography.Tier2Two

/**
 * Stacked header: headline section above the lead image in one column, with a null url and ratio
 * when there is no lead image.
 */
@Composable
fun HeaderLayout(
    article: RenderableArticle,
    textScale: TextScale,
    onImageClicked: (String) -> Unit,
    modifier: rm.t = rm.q_2.a,
    backgroundColor: Long = ThemeAccessor.instance.getColors().surfaces.header,
    headlineSection: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = rm.b_2.m
    ) {
        // The background is drawn only on this inner column, which leaves the trailing spacer
        // outside the shape.
        Column(
            modifier = headerModifier(rm.q_2.a).background(
                color = backgroundColor,
                shape = ym.z0_2.a
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = rm.b_2.m
        ) {
            headlineSection()
            HeadlineImage(
                modifier = headerModifier(rm.q_2.a),
                image = article.leadImage?.url,
                imageRatio = article.leadImage?.ratio,
                isCommercial = false,
                showCaptions = false,
                textScale = textScale,
                onImageClicked = onImageClicked
            )
        }
        // A quarter of the base spacing; a 16dp base gives 4dp.
        val endPadding = Tier2Two.forScale(textScale).spacing.base
        Spacer(
            modifier = rm.q_2.a.height(endPadding * 0.25f)
        )
    }
}
