/*
 * Builds the body of the Insider create-account screen as a vertical column: a welcome header, a
 * headline with the brand name highlighted, then one promo row for each item in the state.
 * InsiderCreateAccountContent lays out the column, InsiderPromoItem renders each row, and
 * createHighlightedString turns a full-text resource and a highlight resource into AnnotatedText
 * with at most one styled range. The rows and the highlight helper read string resources, so they
 * have to run during composition.
 */
package insider.createaccount.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import insider.createaccount.InsiderCreateAccountUiState
import designsystem.icon.IconType
import designsystem.icon.TickIcon
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.text.BodyTextRole
import app.ui.text.HeadingTextRole
import com.priraro.lamarr.R
import paywall.compose.buildInsiderHeaderAnnotatedString
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle

private typealias AnnotatedRange = AnnotatedText.Range<SpanStyle>

/**
 * Displays the main content of the Insider Create Account screen.
 *
 * This component is responsible for rendering all the textual elements, including the
 * welcome message, headline, and the list of promotional text items.
 *
 * @param insiderCreateAccountUiState The state object containing the data for the content to display.
 * @param modifier The [Modifier] to be applied to the root layout.
 */
@Composable
fun InsiderCreateAccountContent(insiderCreateAccountUiState: InsiderCreateAccountUiState, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        LiskovText(
            text = buildInsiderHeaderAnnotatedString(R.string.insider_create_account_welcome_message),
            typeScale = HeadingTextRole.Default,
            modifier = Modifier.fillMaxWidth(1F),
            style = AppTypography.secondarySerifDisplayLf.body,
            color = AppTheme.colors.header.headlineText
        )
        // The brand-name resource is searched for inside the headline text, and if it is not found
        // the headline is shown unstyled.
        val highlightedString = createHighlightedString(R.string.insider_create_account_headline, R.string.brand_name_highlight, SpanStyle(fontStyle = FontStyle(1)))
        LiskovText(
            text = highlightedString,
            typeScale = HeadingTextRole.Default,
            modifier = Modifier.padding(vertical = AppDimens.headlineSpacing).fillMaxWidth(1F),
            style = AppTypography.primarySerifOsf.headline,
            color = AppTheme.colors.header.headlineText
        )
        val insiderCreateAccountUiStateItems = insiderCreateAccountUiState.promoItems
        var itemIndex = 0
        // Items are walked by index so that only the first one gets sectionSpacing above it,
        // setting the list apart from the headline, while every later item gets itemSpacing. An
        // empty list renders nothing after the headline.
        while (itemIndex < insiderCreateAccountUiStateItems.size) {
            val item = insiderCreateAccountUiStateItems[itemIndex]
            InsiderPromoItem(
                textRes = item.promoTextResId,
                modifier = if (itemIndex == 0) Modifier.padding(top = AppDimens.sectionSpacing) else Modifier.padding(top = AppDimens.itemSpacing),
                highlightRes = item.highlightedResId
            )
            itemIndex++
        }
    }
}

/**
 * Preview wrapper that renders the content under LiskovTheme with a state supplied by the caller.
 */
@Composable
private fun InsiderCreateAccountContentPreview(insiderCreateAccountUiState: InsiderCreateAccountUiState) {
    LiskovTheme {
        InsiderCreateAccountContent(insiderCreateAccountUiState = insiderCreateAccountUiState)
    }
}

/**
 * Renders a single promotional item, which includes a checkmark icon and a line of text.
 *
 * @param textRes The string resource for the text of the promo item.
 * @param modifier The [Modifier] to apply to the promo item.
 * @param highlightRes An optional string resource to be highlighted within the promo text.
 */
@Composable
private fun InsiderPromoItem(@StringRes textRes: Int, modifier: Modifier = Modifier, @StringRes highlightRes: Int? = null) {
    // Each row fills the available width, with the tick icon first and the text after it.
    Row(
        modifier = modifier.fillMaxWidth(1F)
    ) {
        TickIcon(
            tint = AppTheme.colors.content.icon,
            iconType = IconType.LEFT_ALIGNED
        )
        // A null highlightRes skips the search and shows the plain resource string, while any
        // other value styles the highlight where it appears in the text.
        val annotatedText = highlightRes?.let { createHighlightedString(textRes, it, SpanStyle(fontStyle = FontStyle(1))) } ?: AnnotatedText(stringResource(textRes))
        LiskovText(
            text = annotatedText,
            typeScale = BodyTextRole.Default,
            style = AppTypography.primarySansOsf.body,
            color = AppTheme.colors.content.text
        )
    }
}

/**
 * Creates an [AnnotatedText] with a portion of the string styled differently.
 *
 * @param fullTextRes The string resource for the full text.
 * @param highlightTextRes The string resource for the part of the text to highlight.
 * @param highlightStyle The [SpanStyle] to apply to the highlighted part.
 * @return The resulting [AnnotatedText].
 */
@Composable
private fun createHighlightedString(@StringRes fullTextRes: Int, @StringRes highlightTextRes: Int, highlightStyle: SpanStyle): AnnotatedText {
    // The first list collects ranges measured against the raw text, and the second receives them
    // after conversion.
    val spanStyleRanges = arrayListOf<AnnotatedRange>()
    val annotatedSpanStyleRanges = ArrayList<AnnotatedRange>()
    val stringResource1 = stringResource(fullTextRes)
    val stringResource2 = stringResource(highlightTextRes)
    // Only the first occurrence is found: for the full text "Join Insider today" and the highlight
    // "Insider", the match is at 5.
    val matchIndexOf = stringResource1.indexOf(stringResource2)
    // The end is exclusive, so 5 + 7 = 12 covers "Insider". When there is no match, this value is
    // computed from -1 but is never used, because the range is added only when a match was found.
    val endIndex = stringResource2.length + matchIndexOf
    val stringBuilder = StringBuilder(16)
    stringBuilder.append(stringResource1)
    if (matchIndexOf != -1) {
        spanStyleRanges.add(AnnotatedRange(highlightStyle, matchIndexOf, endIndex))
    }
    // The builder holds exactly the full text, so string is the final text that the ranges index
    // into.
    val string = stringBuilder.toString()
    val spanStyleRangesSize = spanStyleRanges.size
    var spanStyleRangeIndex = 0
    // Each step converts one range against the built text, adds it to the output and returns the next index.
    while (spanStyleRangeIndex < spanStyleRangesSize) {
        // The returned index has to move forward or this loop does not end. With at most one range
        // here, the loop runs zero times or once.
        val newOffset = spanStyleRangeIndex.also { annotatedSpanStyleRanges.add(spanStyleRanges[it]) } + 1
        spanStyleRangeIndex = newOffset
    }
    // The result holds the full text plus at most one styled range.
    val annotatedStrings = AnnotatedText(string, annotatedSpanStyleRanges)
    return annotatedStrings
}
