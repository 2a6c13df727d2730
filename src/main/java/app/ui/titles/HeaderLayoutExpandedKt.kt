package app.ui.titles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable

import app.header.headerModifier
import app.renderable.RenderableArticle
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.typography.Tier2Two

/**
 * Side-by-side header: headline section first, then the lead image. With no lead image, a null url
 * and ratio are passed.
 */
@Composable
fun HeaderLayoutExpanded(
    article: RenderableArticle,
    textScale: TextScale,
    onImageClicked: (String) -> Unit,
    modifier: rm.t = rm.q_2.a,
    backgroundColor: Long = ThemeAccessor.instance.getColors().surfaces.header,
    headlineSection: @Composable () -> Unit
) {
    Column(
        modifier = headerModifier(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = rm.b_2.m
    ) {
        // IntrinsicSize.Max sizes the row to its tallest child's intrinsic height. The background
        // sits on the row only, so the trailing spacer stays outside it.
        Row(
            modifier = headerModifier(rm.q_2.a.height(IntrinsicSize.Max)).background(
                color = backgroundColor,
                shape = ym.z0_2.a
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = rm.b_2.k
        ) {
            headlineSection()
            // Weight 1 with fill gives the image whatever width the headline section leaves.
            HeadlineImage(
                modifier = rm.q_2.a.weight(1.0f, fill = true),
                image = article.leadImage?.url,
                imageRatio = article.leadImage?.ratio,
                isCommercial = false,
                showCaptions = false,
                textScale = textScale,
                onImageClicked = onImageClicked
            )
        }
        // A quarter of the base spacing, so a 16dp base gives 4dp.
        val afterSpace = Tier2Two.forScale(textScale).spacing.base
        Spacer(
            modifier = rm.q_2.a.height(afterSpace * 0.25f)
        )
    }
}
