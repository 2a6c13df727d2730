/*
 * Renders an article card's title in one of three layouts chosen by the card type's ordinal: a
 * column-styled title, a single line joining fly title and title, or a plain headline whose font
 * depends on whether the card is IN_BRIEF. Every path draws through LiskovText with the caller's
 * content spec and loading state, and uses the theme's headline colour when no colour is passed.
 * The joined layout builds one annotated string with two styled spans so both parts flow as one
 * text. The previews wrap each layout in LiskovTheme so that the theme colours resolve.
 */
package app.teaser

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.model.article.ArticleCardType
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography2
import app.ui.theme.LiskovTheme
import button.ButtonContentSpec
import button.Defaults
import graphics.ColorValue
import state.LoadingState
import text.AnnotatedStringBuilder
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import text.SpanStyle
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.Modifier.Companion as ModifierCompanion

/**
 * The layout is picked by ordinal, so reordering the ArticleCardType entries changes which layout
 * a type gets; only IN_BRIEF is matched by name.
 */
@Composable
fun ArticleCardTitle(
    title: String,
    flyTitle: String,
    theme: ArticleCardType,
    modifier: Modifier2 = ModifierCompanion,
    color: ColorValue? = null,
    state: LoadingState? = null,
    contentSpec: ButtonContentSpec = Defaults.contentSpec,
) {
    Column(modifier = modifier) {
        // Second card type uses the column title, third the 1843 title, all others the standard title.
        when (theme.ordinal) {
            1 -> ColumnTitle(title, contentSpec, state, color = color)
            2 -> EighteenFortyThreeTitle(title, flyTitle, contentSpec, state, color = color)
            else -> {
                // IN_BRIEF is tested only after ordinals 1 and 2 are ruled out, so a type at
                // either of those positions never reaches this sans branch.
                val textStyle = if (theme == ArticleCardType.IN_BRIEF) {
                    AppTypography2.sansTextRegular
                } else {
                    AppTypography2.serifTextRegular
                }
                // Only this branch marks the text as a heading and tags it for tests; the column
                // and joined titles get neither.
                LiskovText(
                    text = AnnotatedText(title),
                    contentSpec = contentSpec,
                    textStyle = textStyle,
                    color = color ?: AppTheme.colors.text.headline,
                    modifier = ModifierCompanion.semantics(false) { heading() }.testTag("article-card-title"),
                    extra = state,
                )
            }
        }
    }
}

/**
 * Calls the private joined-title composable directly with sample strings, bypassing the ordinal
 * dispatch.
 */
@Composable
fun ArticleCardTitle1843Preview() {
    LiskovTheme {
        EighteenFortyThreeTitle(
            title = "Title",
            flyTitle = "Fly title",
            contentSpec = Defaults.contentSpec,
            state = null,
        )
    }
}

@Composable
fun ArticleCardTitleColumnPreview() {
    LiskovTheme {
        ColumnTitle(
            title = "Title",
            contentSpec = Defaults.contentSpec,
            state = null,
        )
    }
}

/**
 * Goes through the dispatch with IN_BRIEF, so it shows the sans style as long as that type's
 * ordinal is neither 1 nor 2.
 */
@Composable
fun ArticleCardTitlePreview() {
    LiskovTheme {
        ArticleCardTitle(
            title = "Title",
            flyTitle = "Fly title",
            theme = ArticleCardType.IN_BRIEF,
        )
    }
}

@Composable
private fun ColumnTitle(
    title: String,
    contentSpec: ButtonContentSpec,
    state: LoadingState?,
    modifier: Modifier2 = ModifierCompanion,
    color: ColorValue? = null,
) {
    // The style comes from AppTypography2.columnTitle.
    LiskovText(
        textStyle = AppTypography2.columnTitle,
        modifier = modifier,
        color = color ?: AppTheme.colors.text.headline,
        text = AnnotatedText(title),
        contentSpec = contentSpec,
        extra = state,
    )
}

@Composable
private fun EighteenFortyThreeTitle(
    title: String,
    flyTitle: String,
    contentSpec: ButtonContentSpec,
    state: LoadingState?,
    modifier: Modifier2 = ModifierCompanion,
    color: ColorValue? = null,
) {
    // Each span copies only the font family and weight from its typography; the LiskovText call
    // below receives no textStyle.
    val builder = AnnotatedStringBuilder()
    val flyTitleStyle = AppTypography2.sundayClarendonBold.spanStyle
    val flyTitleIndex = builder.pushStyle(
        SpanStyle(fontFamily = flyTitleStyle.fontFamily, fontWeight = flyTitleStyle.fontWeight)
    )
    // Popping in finally closes the style even if append throws, which keeps pushes and pops
    // balanced before the next push.
    try {
        builder.append(flyTitle)
    } finally {
        builder.pop(flyTitleIndex)
    }
    val titleStyle = AppTypography2.serifTextRegular.spanStyle
    val titleIndex = builder.pushStyle(
        SpanStyle(fontFamily = titleStyle.fontFamily, fontWeight = titleStyle.fontWeight)
    )
    try {
        // The separator belongs to the title span, so it takes the serif style. For "Fly title"
        // and "Title" the text is "Fly title | Title"; an empty flyTitle still leaves the leading
        // separator.
        builder.append(" | " + title)
    } finally {
        builder.pop(titleIndex)
    }
    val annotatedString = builder.toAnnotatedString()
    LiskovText(
        text = annotatedString,
        contentSpec = contentSpec,
        modifier = modifier,
        color = color ?: AppTheme.colors.text.headline,
        extra = state,
    )
}
