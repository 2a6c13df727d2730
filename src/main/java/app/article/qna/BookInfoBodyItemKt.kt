/*
 * Draws a book-info block for an article body: a centred short thick divider, then the linkable
 * text parts. The vertical gaps come from the scaled base spacing, so they grow with the reader's
 * text size. A preview wrapper feeds a book-info part's text through the app theme with an
 * unspecified width, which exercises the full-width path.
 */
package app.article.qna

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2
import app.ui.theme.LiskovTheme
import app.theme.scale.ScaledDimens
import app.textscale.TextScale
import app.article.model.ArticleType
import article.body.LinkableText

/**
 * Renders a block of book info text below a short horizontal divider,
 * with the spacing around it scaled to [textScale].
 */
@Composable
fun BookInfoBodyItem(
    modifier: Modifier = Modifier,
    articleType: ArticleType,
    textParts: List<TextPart>,
    width: Dp,
    color: Color = AppTheme.colors.text.body,
    textScale: TextScale,
    onLinkClicked: (String) -> Unit
) {
    // One base spacing value for the current scale drives all three spacers, so changing the text
    // scale resizes every gap together; if base were 16dp, the gaps would be 8dp, 8dp and 12dp.
    val size = ScaledDimens.forScale(textScale).spacing.base
    // Dp.Unspecified is backed by NaN, so an unspecified width means fill the parent, while any
    // real width is applied exactly; NaN never equals itself, which is why isNaN is used instead
    // of a comparison.
    val modifierSize = if (width.value.isNaN()) {
        modifier.fillMaxWidth()
    } else {
        modifier.width(width)
    }
    Column(
        modifier = modifierSize,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(size * 0.5f))

        // A fixed 30dp by 4dp bar that does not scale with the text, centred by the column's
        // horizontal alignment.
        HorizontalDivider(
            modifier = Modifier.width(30.dp),
            thickness = 4.dp,
            color = AppTheme.colors.text.primary,
        )

        Spacer(Modifier.height(size.times(0.5f)))

        // The text takes the full column width even though the column centres its children, and
        // the caller's colour replaces only the colour of the secondary sans style.
        LinkableText(
            modifier = Modifier.fillMaxWidth(),
            textParts = textParts,
            style = AppTypography2.sansSecondaryRegular.copy(color = color),
            articleType = articleType,
            onLinkClicked = onLinkClicked,
            textScale = textScale,
        )

        // The bottom gap is larger than the two above, leaving more room below the text than
        // around the divider.
        Spacer(Modifier.height(size * 0.75f))
    }
}

@Composable
fun BookInfoBodyItemPreview(
    bodyPart: BookinfoBodyPart,
) {
    LiskovTheme {
        // An unspecified width takes the fill-width branch, and link clicks do nothing here.
        BookInfoBodyItem(
            modifier = Modifier.background(
                color = AppTheme.colors.surface.primary,
                shape = RectangleShape,
            ),
            articleType = ArticleType.HOME,
            textParts = bodyPart.textParts,
            width = Dp.Unspecified,
            textScale = TextScale.Default,
            onLinkClicked = {}
        )
    }
}
