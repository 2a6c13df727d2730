/*
 * Lays out a book-info block of an article body: a short thick divider, then linkable italic text,
 * with vertical gaps scaled from the current text size. Spacing comes from the Tier2Two style's
 * text size at the given TextScale, so the gaps grow and shrink with the text. Text, link handling
 * and article type pass straight through to LinkableText. The preview wraps the item in the app
 * theme with a background and a no-op link handler.
 */
package app.article.bodyitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.content.article.ArticleType
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier2Two
import app.typography.forScale
import articlebody.LinkableText
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart

@Composable
fun BookInfoBodyItem(
    modifier: Modifier = Modifier,
    articleType: ArticleType,
    textParts: List<TextPart>,
    width: Dp,
    color: Color = ThemeAccessor.colors.foreground.text,
    textScale: TextScale,
    onLinkClicked: (String) -> Unit
) {
    // Base unit for every gap in this block; for example, a text size of 16 gives 8dp above and
    // below the divider and 12dp after the text.
    var dp = Tier2Two.forScale(textScale).metrics.textSize
    // Half the text size, used for both gaps around the divider.
    var floatVal = dp * 0.5f;
    // Three quarters of the text size, used only for the gap after the text.
    var dp1 = dp * 0.75f;
    Column(
        modifier =
            if (width == Dp.Unspecified) {
                modifier.fillMaxWidth()
            } else {
                modifier.width(width)
            },
        verticalArrangement = Arrangement.Top
    )
    {
        Spacer(modifier = Modifier.height(floatVal.dp))
        HorizontalDivider(
            modifier = Modifier.width(30.dp),
            thickness = 4.dp,
            color = ThemeAccessor.colors.foreground.divider
        )
        Spacer(modifier = Modifier.height(floatVal.dp))
        // Only the color is overridden on the sans italic style; the rest of that style is kept.
        LinkableText(
            textScale = textScale,
            modifier = Modifier.fillMaxWidth(),
            textParts = textParts,
            articleType = articleType,
            defaultStyle = TextStyles.sansRegularItalicStyle.copy(
                color = color
            ),
            onLinkClicked = onLinkClicked
        )
        Spacer(modifier = Modifier.height(dp1.dp))
    }

}

@Composable
fun BookInfoBodyItemPreview(
    bodyPart: BookinfoBodyPart
) {
    LiskovTheme {
        BookInfoBodyItem(
            modifier = Modifier.background(
                color = ThemeAccessor.colors.background.main,
                shape = RectangleShape
            ),
            articleType = ArticleType.HOME,
            textParts = bodyPart.textParts,
            width = Dp.Unspecified,
            onLinkClicked = remember { { _: String -> } },
            textScale = TextScale.Default
        )
    }
}
