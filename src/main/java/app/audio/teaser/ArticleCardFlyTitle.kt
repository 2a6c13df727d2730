/*
 * Renders an article card's fly title: the article theme picks a text style, a title color and an
 * optional icon, and the icon and text are laid out either stacked or in a row.
 * ArticleCardFlyTitle resolves these values first and wraps the icon and the text in local
 * composable lambdas, so both layout branches draw the same content. For SCI and BRI the text is
 * handed to CombinedFlyTitle, which builds a two-color annotated string. The preview functions
 * call ArticleCardFlyTitle inside LiskovTheme with sample strings for several themes.
 */
package app.audio.teaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.priraro.lamarr.R
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TextStyles
import app.typography.Tier1One
import app.content.feed.ArticleTheme
import app.ui.text2.LiskovText
import app.layout.VerticalSpacer

// Fly title component that displays article category
// Renders category text with color and an optional theme icon
@Composable
fun ArticleCardFlyTitle(flyTitle: String, subFlyTitle: String, theme: ArticleTheme, modifier: Modifier = Modifier, placement: FlyTitlePlacement = FlyTitlePlacement.START, color: Color? = null, subFlyTitleColor: Color? = null, textAlign: TextAlign? = null) {
    // Themes not listed fall back to serifScBoldStyle, so DEF gets the same style as SCI and BRI;
    // this style is applied only in the plain-text branch of title below.
    val textStyle = when (theme) {
        ArticleTheme.SCI,
        ArticleTheme.BRI -> TextStyles.serifScBoldStyle
        ArticleTheme.BOOK_POEM -> TextStyles.sansRegularStyle
        ArticleTheme.AUDIO_ARTICLE,
        ArticleTheme.VIDEO,
        ArticleTheme.INTERACTIVE -> TextStyles.sansMediumStyle
        else -> TextStyles.serifScBoldStyle
    }

    // For AUDIO_ARTICLE, VIDEO and INTERACTIVE the subFlyTitleColor argument is used and color is
    // ignored; other themes use color; a null falls back to text.secondary or accent.primary.
    // Example: VIDEO with color = Red and subFlyTitleColor = null resolves to text.secondary, not
    // Red.
    val flyTitleColor = when (theme) {
        ArticleTheme.AUDIO_ARTICLE,
        ArticleTheme.VIDEO,
        ArticleTheme.INTERACTIVE -> subFlyTitleColor
        else -> color
    } ?: if (theme == ArticleTheme.AUDIO_ARTICLE || theme == ArticleTheme.VIDEO || theme == ArticleTheme.INTERACTIVE) {
        ThemeAccessor.colors.text.secondary
    } else {
        ThemeAccessor.colors.accent.primary
    }

    // A null here means no icon is drawn and no icon gap is added in either layout.
    val iconRes = when (theme) {
        ArticleTheme.AUDIO_ARTICLE -> R.drawable.ic_podcast
        ArticleTheme.VIDEO -> R.drawable.ic_video
        ArticleTheme.INTERACTIVE -> R.drawable.ic_interactive
        ArticleTheme.SWA -> R.drawable.ic_globe_arrow_right
        else -> null
    }

    // Icon shown before the fly title; nothing is drawn for themes without an icon
    val icon: @Composable () -> Unit = {
        if (iconRes != null) {
            // The tint reuses the resolved title color so the icon matches the text; a null
            // contentDescription marks it as decorative for accessibility services.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = flyTitleColor
            )
        }
    }

    // Fly title text; some themes combine fly title and sub fly title
    val title: @Composable () -> Unit = {
        when (theme) {
            // These themes pass the raw color arguments rather than flyTitleColor, so
            // CombinedFlyTitle applies its own defaults per part.
            ArticleTheme.SCI,
            ArticleTheme.BRI -> CombinedFlyTitle(
                flyTitle = flyTitle,
                subFlyTitle = subFlyTitle,
                textAlign = textAlign,
                flyTitleColor = color,
                subFlyTitleColor = subFlyTitleColor
            )
            else -> LiskovText(
                text = AnnotatedString(flyTitle),
                typeScale = Tier1One,
                style = textStyle,
                color = flyTitleColor,
                textAlign = textAlign
            )
        }
    }

    // Only ABOVE stacks the icon over the text; every other placement, including the START
    // default, uses a Row.
    if (placement == FlyTitlePlacement.ABOVE) {
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                icon()
                // The gap is added only when an icon exists, so iconless titles start flush with
                // the top.
                if (iconRes != null) {
                    VerticalSpacer(Modifier, ThemeAccessor.dimen.card.spacing.iconGap)
                }
                title()
            }
        } else {

            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                icon()
                if (iconRes != null) {
                    // A Spacer with only end padding has a width equal to iconGap, separating icon
                    // and text horizontally.
                    Spacer(
                        modifier = Modifier.padding(end = ThemeAccessor.dimen.card.spacing.iconGap)
                    )
                }
                title()

            }
        }
}


// CombinedFlyTitle
// Combines fly title and sub fly title with a " | " separator using a builder with annotated text.
// Both parts share the same font weight and family but have different colors.
// @param flyTitle Main fly title text
// @param subFlyTitle Sub fly title text (displayed after the separator)
// @param modifier Layout modifier
// @param textAlign Optional text alignment
// @param flyTitleColor Color override for main fly title
// @param subFlyTitleColor Color override for sub fly title
@Composable
private fun CombinedFlyTitle(
    flyTitle: String,
    subFlyTitle: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    flyTitleColor: Color? = null,
    subFlyTitleColor: Color? = null,
) {

    // Example: "Fly title" and "Sub fly title" produce "Fly title | Sub fly title", with the first
    // span in accent.primary and the rest in text.secondary unless overridden; an empty
    // subFlyTitle yields just "Fly title" with no separator.
    val combinedText = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = flyTitleColor ?: ThemeAccessor.colors.accent.primary,
                fontWeight = TextStyles.serifScBoldStyle.fontWeight,
                fontFamily = TextStyles.serifScBoldStyle.fontFamily
            )
        ) {
            append(flyTitle)
        }

        // Add the sub-fly title if present (separated by " | ")
        if (subFlyTitle.isNotEmpty()) {
            withStyle(
                style = SpanStyle(
                    color = subFlyTitleColor ?: ThemeAccessor.colors.text.secondary,
                    fontWeight = TextStyles.serifScBoldStyle.fontWeight,
                    fontFamily = TextStyles.serifScBoldStyle.fontFamily
                )
            ) {
                // The separator is appended inside the second span, so it takes the sub fly title
                // color.
                append(" | $subFlyTitle")
            }
        }
    }

    // Every character lies inside one of the spans built above, so their colors override this base
    // color.
    LiskovText(
        text = combinedText,
        typeScale = Tier1One,
        color = ThemeAccessor.colors.text.secondary,
        modifier = modifier,
        textAlign = textAlign
    )
}

// Preview composables for ArticleCardFlyTitle
@Composable
fun ArticleCardFlyTitlePreview() {
    LiskovTheme {
        // DEF with an empty sub title: no icon, accent.primary text in a Row.
        ArticleCardFlyTitle(flyTitle = "Fly title", subFlyTitle = "", theme = ArticleTheme.DEF)
    }
}

@Composable
fun ArticleCardFlyTitleColumnPreview() {
    LiskovTheme {
        // With DEF the sub title is not rendered, since only SCI and BRI combine the two strings.
        ArticleCardFlyTitle(flyTitle = "Fly title", subFlyTitle = "Sub fly title", theme = ArticleTheme.DEF)
    }
}

@Composable
fun ArticleCardFlyTitleLeaderPreview() {
    LiskovTheme {
        // SCI renders the combined two-color string.
        ArticleCardFlyTitle(flyTitle = "Fly title", subFlyTitle = "Sub fly title", theme = ArticleTheme.SCI)
    }
}

@Composable
fun ArticleCardFlyTitleTwaPreview() {
    LiskovTheme {
        // SWA draws the globe icon tinted with accent.primary before the text.
        ArticleCardFlyTitle(flyTitle = "Fly title", subFlyTitle = "", theme = ArticleTheme.SWA)
    }
}

@Composable
fun ArticleCardFlyTitleInBriefPreview() {
    LiskovTheme {
        ArticleCardFlyTitle(flyTitle = "Fly title", subFlyTitle = "Sub fly title", theme = ArticleTheme.BRI)
    }
}

@Composable
fun ArticleCardFlyTitleVideoPreview() {
    LiskovTheme {
        // VIDEO draws its icon and uses text.secondary for both icon and text.
        ArticleCardFlyTitle(flyTitle = "Fly title", subFlyTitle = "", theme = ArticleTheme.VIDEO)
    }
}

@Composable
fun ArticleCardFlyTitleVideoAbovePreview() {
    LiskovTheme {
        // Same as the VIDEO preview but stacked in a Column with a vertical icon gap.
        ArticleCardFlyTitle(
            flyTitle = "Fly title",
            subFlyTitle = "",
            theme = ArticleTheme.VIDEO,
            placement = FlyTitlePlacement.ABOVE
        )
    }
}
