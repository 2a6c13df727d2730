/*
 * Draws a tappable article teaser row: an optional square thumbnail followed by a column holding
 * the article's subType above its title. The row takes the caller's modifier and appends a click
 * handler with a ripple. All sizes, colors and fonts come from LiskovTheme and LiskovFonts, so the
 * card has to be composed inside LiskovTheme, as the preview does.
 */
package ui.compose.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import image.ArticleCardImage
import media.ImageRatio
import app.model.article.Article
import app.ui.text2.LiskovText
import textstyle.TextType
import theme.LiskovFonts
import app.ui.theme.LiskovTheme

/**
 * A minimal article card: an optional square image next to a column
 * with two lines of text.
 */
@Composable
public fun ArticleCardMinimal(
    teaser: Article,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The ripple is created in the composable body and captured by the composed block below, so
    // both share the same indication value.
    val indication = ripple()

    Row(
        modifier = modifier.composed {
            // The composed block gives remember its own composition scope, so the interaction
            // source survives recomposition; the click is appended after whatever the caller's
            // modifier already holds.
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication,
                onClick = onClick
            )
        }
    ) {
        // Copying into a local value lets the null check below narrow it to non-null for the image
        // call.
        val imageUri = teaser.imageUri
        // With no image URI, nothing is drawn here and the text column becomes the first child of
        // the row.
        if (imageUri != null) {
            ArticleCardImage(
                imageUri,
                ImageRatio.RATIO_1_1,
                Modifier
                    .width(LiskovTheme.dimen.base.thumbnailSize)
                    .clip(RoundedCornerShape(LiskovTheme.dimen.base.thumbnailCornerRadius))
            )
        }

        // The start padding is applied whether or not an image exists, so text without an image is
        // still inset by the medium spacing.
        Column(modifier = Modifier.padding(start = LiskovTheme.dimen.base.spacing.medium)) {
            // Both lines use the same surface content color and differ only in font: sans label
            // for subType, serif body for the title.
            LiskovText(
                AnnotatedString(teaser.subType),
                TextType.Plain,
                color = LiskovTheme.colors.surface.content,
                style = LiskovFonts.primarySansLf.label
            )
            LiskovText(
                AnnotatedString(teaser.title),
                TextType.Plain,
                color = LiskovTheme.colors.surface.content,
                style = LiskovFonts.primarySerifLf.body
            )
        }
    }
}

// =============================================================================
// Preview Composable
// =============================================================================

@Preview(name = "DiscoveryCard", showBackground = true)
@Composable
private fun DiscoveryCardPreview(teaser: Article) {
    // The theme wrapper supplies the dimensions, colors and fonts that the card reads.
    LiskovTheme {
        ArticleCardMinimal(
            teaser = teaser,
            onClick = {}
        )
    }
}
