/*
 * Renders a vertical list of text parts, each row led by a bullet glyph, and includes a themed
 * preview wrapper around it. Bullet size and gaps all come from the Tier2Two metrics for the given
 * text scale, so they grow with the user's text scale. Each row's text is passed to LinkableText,
 * which reports link taps through onLinkClicked.
 */
package app.article.bodyitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content.article.ArticleType
import articlebody.LinkableText
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import app.layout.VerticalSpacer
import app.ui.text2.LiskovText
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.typography.Tier2Two
import app.typography.TypeScaleBase
import app.typography.forScale

/**
 *   Composable that presents a list of Paragraphs with a Bullet Point as prefix.
 *
 * @param modifier Custom Modifiers
 * @param items The List of [TextBodyPart]s to present
 * @param spacing Space between each paragraph
 * @param maxWidth Max width for the composable
 * @param color Color to use for the the Text
 * @param textStyle Text Style to use with the Text
 * @param onLinkClicked Callback fired when text link is clicked
 */
@Composable
internal fun ListBodyItem(
    modifier: Modifier = Modifier,
    articleType: ArticleType,
    items: List<TextBodyPart>,
    spacing: Dp? = null,
    maxWidth: Dp,
    color: Color = LiskovTheme.colors.text.body,
    textStyle: TextStyle = TextStyles.serifRegularStyle,
    textScale: TextScale,
    tokenWidth: TypeScaleBase? = Tier2Two,
    onLinkClicked: (String) -> Unit
) {

    // Size of the Text used by composable, to scale the Spacing
    val bulletSize = Tier2Two.forScale(textScale).metrics
    // The bullet always uses Tier2Two, whatever tokenWidth is. Its numeric text size is reused as
    // a dp value, so a size of 16 gives a 4dp default gap and an 8dp bottom spacer.
    val textSize = bulletSize.textSize.dp

    // Default Row Spacing
    val defaultSpacing = textSize.times(0.25f)

    // Spacer below the last Row
    val rowSpacer = textSize.times(.5f)

    Column(
        modifier = if (maxWidth == Dp.Unspecified) {
            modifier.fillMaxWidth(1f)
        } else {
            modifier.width(maxWidth)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list draws no rows, only the bottom spacer.
        items.forEachIndexed { sortIndex: Int, item: TextBodyPart ->

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bullet keeps textStyle's font and colour but takes its size and line height
                // from the scaled metrics, so it lines up with the first text line.
                LiskovText(
                    text = AnnotatedString(
                        text = "\u2022"
                    ),
                    style = textStyle.copy(
                        fontSize = bulletSize.textSize.sp,
                        lineHeight = bulletSize.lineHeight.sp,
                    ),
                    color = color,
                )

                // The horizontal gap between bullet and text is always defaultSpacing; the spacing
                // parameter does not affect it.
                Spacer(
                    modifier = Modifier.width(defaultSpacing)
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The text sits in its own column so that wrapped lines align under the first
                    // line, not under the bullet.
                    LinkableText(
                        articleType = articleType,
                        textParts = item.textParts,
                        textStyles = tokenWidth,
                        textScale = textScale,
                        defaultStyle = textStyle.copy(
                            color = color
                        ),
                        onLinkClicked = onLinkClicked
                    )

                    // Only rows before the last get a gap. With three items, indices 0 and 1 get
                    // one and index 2 does not; the bottom spacer handles the space after the
                    // list.
                    if (sortIndex < items.size - 1) {
                        // A caller-supplied spacing replaces the scaled default only for this
                        // vertical gap.
                        VerticalSpacer(
                            Modifier,
                            spacing
                                ?: defaultSpacing
                        )
                    }
                }
            }
        }

        Spacer(
            modifier = Modifier.height(rowSpacer)
        )
    }
}

/**
 * Shows a BulletListBodyPart's items on the surface background at 500dp with the default text
 * scale; link taps do nothing.
 */
@Composable
internal fun ListBodyItemPreview(bodyPart: BulletListBodyPart) {
    LiskovTheme {
        ListBodyItem(
            modifier = Modifier.background(
                color = LiskovTheme.colors.background.surface,
                shape = RectangleShape
            ),
            articleType = ArticleType.HOME,
            items = bodyPart.items,
            maxWidth = 500.dp,
            textScale = TextScale.Default,
            onLinkClicked = {

            }
        )
    }
}
