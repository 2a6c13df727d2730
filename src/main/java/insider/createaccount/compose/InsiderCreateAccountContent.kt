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
import app.createaccount.callbacks.CaptionIconButtonPreviews
import app.designsystem.icon.TextAlignment
import app.designsystem.icon.TickIcon
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.handlers2.ContentSourceFormatter
import app.ui.texttype.Defaults
import app.ui.texttype.DaoHolderV
import app.ui.texttype.SurfaceStyle
import com.priraro.lamarr.R
import insider.header.buildInsiderHeaderAnnotatedString
import androidx.compose.ui.Modifier
import ui.res.stringResource
import ui.text.AnnotatedRange
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import ui.text.SpanStyle
import ui.text.font.FontStyle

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
fun InsiderCreateAccountContent(insiderCreateAccountUiState: CaptionIconButtonPreviews, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        LiskovText(
            text = buildInsiderHeaderAnnotatedString(R.string.insider_create_account_welcome_message),
            style = DaoHolderV,
            modifier = Modifier.fillMaxWidth(1F),
            fontSet = AppTypography.secondarySerifDisplayLf.body,
            color = AppTheme.colors.header.headlineText
        )
        // The brand-name resource is searched for inside the headline text, and if it is not found
        // the headline is shown unstyled.
        val highlightedString = createHighlightedString(R.string.insider_create_account_headline, R.string.brand_name_highlight, SpanStyle(fontStyle = FontStyle(1)))
        LiskovText(
            text = highlightedString,
            style = SurfaceStyle,
            modifier = Modifier.padding(vertical = AppDimens.headlineSpacing).fillMaxWidth(1F),
            fontSet = AppTypography.primarySerifOsf.headline,
            color = AppTheme.colors.header.headlineText
        )
        val insiderCreateAccountUiStateItems = insiderCreateAccountUiState.items
        var itemIndex = 0
        // Items are walked by index so that only the first one gets sectionSpacing above it,
        // setting the list apart from the headline, while every later item gets itemSpacing. An
        // empty list renders nothing after the headline.
        while (itemIndex < insiderCreateAccountUiStateItems.size) {
            val item = insiderCreateAccountUiStateItems[itemIndex]
            InsiderPromoItem(
                textRes = item.textRes,
                modifier = if (itemIndex == 0) Modifier.padding(top = AppDimens.sectionSpacing) else Modifier.padding(top = AppDimens.itemSpacing),
                highlightRes = item.highlightRes
            )
            itemIndex++
        }
    }
}

/**
 * Preview wrapper that renders the content under LiskovTheme with a state supplied by the caller.
 */
@Composable
private fun InsiderCreateAccountContentPreview(insiderCreateAccountUiState: CaptionIconButtonPreviews) {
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
            tint = AppTheme.colors.content.iconTint,
            textAlignment = TextAlignment.LEFT_ALIGNED
        )
        // A null highlightRes skips the search and shows the plain resource string, while any
        // other value styles the highlight where it appears in the text.
        val annotatedText = highlightRes?.let { createHighlightedString(textRes, it, SpanStyle(fontStyle = FontStyle(1))) } ?: AnnotatedText(stringResource(textRes))
        LiskovText(
            text = annotatedText,
            style = Defaults,
            fontSet = AppTypography.primarySansOsf.body,
            color = AppTheme.colors.content.bodyText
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
        val newOffset = ContentSourceFormatter.addRangeAndAdvance(stringBuilder, spanStyleRanges[spanStyleRangeIndex], annotatedSpanStyleRanges, spanStyleRangeIndex, 1)
        spanStyleRangeIndex = newOffset
    }
    // The result holds the full text plus at most one styled range.
    val annotatedStrings = AnnotatedText(string, annotatedSpanStyleRanges)
    return annotatedStrings
}
