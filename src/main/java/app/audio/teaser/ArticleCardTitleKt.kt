/*
 * Picks one of three title renderings by ArticleTheme inside a Column that carries the caller's
 * modifier. COLUMN goes to ColumnTitle in medium serif, EIGHTEEN_43 goes to
 * EighteenFortyThreeTitle, which joins the fly title and title into one styled string, and any
 * other theme draws the plain title with heading semantics and a test tag. On every path, a null
 * textColor falls back to the theme's primary text colour, and linkActions becomes the text's
 * onClick. Three previews each render one theme inside LiskovTheme.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import app.content.feed.ArticleTheme
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.typography.Tier1Two
import app.typography.TypeScaleBase
import app.ui.text2.LiskovText

@Composable
fun ArticleCardTitle(
    title: String,
    flyTitle: String,
    theme: ArticleTheme,
    modifier: Modifier = Modifier,
    textColor: Color? = null,
    linkActions: ((Int) -> Unit)? = null,
    themeTypeScale: TypeScaleBase = Tier1Two,
    textAlign: TextAlign? = null,
) {
    Column(modifier = modifier) {
        // Only the EIGHTEEN_43 branch reads flyTitle, and only the fallback branch reads
        // textAlign; the other branches ignore them.
        when (theme) {
            ArticleTheme.COLUMN ->
                ColumnTitle(
                    style = themeTypeScale,
                    color = textColor,
                    text = title,
                    linkActions = linkActions
                )
            ArticleTheme.EIGHTEEN_43 ->
                EighteenFortyThreeTitle(
                    style = themeTypeScale,
                    color = textColor,
                    title = title,
                    flyTitle = flyTitle,
                    linkActions = linkActions
                )
            else -> LiskovText(
                text = AnnotatedString(title),
                typeScale = themeTypeScale,
                // The text takes a fresh modifier; the column's modifier is not repeated here
                modifier = Modifier.semantics { heading() }.testTag("article-card-title"),
                style = if (theme == ArticleTheme.IN_BRIEF) {
                    // IN_BRIEF is the one theme in this branch set in sans. Any other theme that
                    // is neither COLUMN nor EIGHTEEN_43 gets the regular serif.
                    TextStyles.sansRegularStyle
                } else {
                    TextStyles.serifRegularStyle
                },
                color = textColor ?: ThemeAccessor.colors.text.primary,
                textAlign = textAlign,
                onClick = linkActions
            )
        }
    }
}

/**
 * IN_BRIEF takes the fallback branch, so this preview shows the sans heading with the primary text
 * colour, since no textColor is given.
 */
@Composable
fun ArticleCardTitlePreview() {
    LiskovTheme {
        ArticleCardTitle(
            title = "Article title",
            flyTitle = "Fly title",
            theme = ArticleTheme.IN_BRIEF
        )
    }
}

/**
 * Shows the combined fly title and title string of the EIGHTEEN_43 branch.
 */
@Composable
fun ArticleCardTitle1843Preview() {
    LiskovTheme {
        ArticleCardTitle(
            title = "Article title",
            flyTitle = "Fly title",
            theme = ArticleTheme.EIGHTEEN_43
        )
    }
}

@Composable
fun ArticleCardTitleColumnPreview() {
    LiskovTheme {
        ArticleCardTitle(
            title = "Article title",
            flyTitle = "Fly title",
            theme = ArticleTheme.COLUMN
        )
    }
}

/**
 * The modifier goes on the text itself, and there is no heading semantics or test tag.
 * ArticleCardTitle passes no modifier here, so the default Modifier applies.
 */
@Composable
private fun ColumnTitle(
    text: String,
    style: TypeScaleBase,
    linkActions: ((Int) -> Unit)?,
    modifier: Modifier = Modifier,
    color: Color? = null
) {
    LiskovText(
        text = AnnotatedString(text),
        typeScale = style,
        modifier = modifier,
        style = TextStyles.serifMediumStyle,
        color = color ?: ThemeAccessor.colors.text.primary,
        onClick = linkActions
    )
}

/**
 * The title "Article title" with the fly title "Fly title" becomes "Fly title | Article title".
 * The first nine characters take the Clarendon weight and family, and the rest takes the regular
 * serif ones.
 */
@Composable
private fun EighteenFortyThreeTitle(
    title: String,
    flyTitle: String,
    style: TypeScaleBase,
    linkActions: ((Int) -> Unit)?,
    modifier: Modifier = Modifier,
    color: Color? = null
) {
    // Fly title and title share one line, each with its own font weight and family
    val annotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontWeight = TextStyles.sundayClarendonStyle.fontWeight,
                fontFamily = TextStyles.sundayClarendonStyle.fontFamily
            )
        ) {
            append(flyTitle)
        }
        withStyle(
            SpanStyle(
                fontWeight = TextStyles.serifRegularStyle.fontWeight,
                fontFamily = TextStyles.serifRegularStyle.fontFamily
            )
        ) {
            // The separator sits in the title span, so it takes the serif style. An empty flyTitle
            // leaves the string starting with " | ".
            append(" | $title")
        }
    }

    LiskovText(
        text = annotatedString,
        modifier = modifier,
        color = color ?: ThemeAccessor.colors.text.primary,
        typeScale = style,
        onClick = linkActions
    )
}
