/*
 * Builds the body of the AI summary sheet from two parts: a fixed header row with an icon, a title
 * and a close button, and a scrolling list below a divider. The list holds three items: the
 * summary text, the feedback block with its own divider, and the "how we use AI" entry. Callbacks
 * from the parent flow straight down, so the close click reaches AiSummaryTitle, link clicks reach
 * ArticleAiSummaryItem and the AI entry's click reaches HowWeUseAiComponent. The header sits
 * outside the LazyColumn, so it stays in place while the list scrolls.
 */
package ai_summary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import article.ArticleBodyPart
import articlesummary.ArticleAiSummaryItem
import buttons.CloseIconButton
import com.priraro.lamarr.R
import app.feedback.FeedbackHandler
import feedbackui.Feedback
import icons.AiIcon
import app.ui.text2.LiskovText
import textstyle.HeadlineTextStyle
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.theme.Dimens

@Composable
internal fun AiSummaryContent(
    onDismissRequest: () -> Unit,
    onLinkClicked: (String) -> Unit,
    onHowWeUseAiClicked: (String) -> Unit,
    aiSummaryParts: List<ArticleBodyPart>,
    feedbackHandler: FeedbackHandler,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        AiSummaryTitle(onCloseClick = onDismissRequest)
        HorizontalDivider(color = AppTheme.colors.neutral.divider)
        // Padding passed as contentPadding surrounds the list content and scrolls with it. The
        // bottom value also gives the last item room after it.
        LazyColumn(
            contentPadding = PaddingValues(
                start = AppTheme.dimen.spacing.contentHorizontal,
                top = AppTheme.dimen.spacing.contentTop,
                end = AppTheme.dimen.spacing.contentHorizontal,
                bottom = AppTheme.dimen.spacing.contentBottom
            )
        ) {
            // All summary parts render inside one lazy item, so the whole summary is composed at
            // once rather than part by part.
            item {
                ArticleAiSummaryItem(aiSummaryParts = aiSummaryParts, onLinkClicked = { onLinkClicked(it) })
            }
            // Keeping the divider and Feedback in one item makes them scroll as a single unit. The
            // divider's top padding reuses the contentBottom spacing.
            item {
                HorizontalDivider(
                    modifier = Modifier.padding(top = AppTheme.dimen.spacing.contentBottom, bottom = Dimens.dividerBottom),
                    color = AppTheme.colors.neutral.divider
                )
                Feedback(
                    feedbackHandler = feedbackHandler,
                    modifier = Modifier.fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
            }
            item {
                HowWeUseAiComponent(
                    onHowWeUseAiClicked = { onHowWeUseAiClicked(it) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Lays out the icon, a spacer, the title and the close button in one vertically centred row.
 */
@Composable
internal fun AiSummaryTitle(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit
) {
    // Only the start edge uses titleStart; the top, end and bottom edges share titleSpacing with
    // the gap after the icon.
    Row(
        modifier = modifier
            .padding(
                start = AppTheme.dimen.base.dimens.titleStart,
                top = AppTheme.dimen.base.dimens.titleSpacing,
                end = AppTheme.dimen.base.dimens.titleSpacing,
                bottom = AppTheme.dimen.base.dimens.titleSpacing
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AiIcon(tint = AppTheme.colors.accent.icon)
        Spacer(modifier = Modifier.Companion.width(AppTheme.dimen.base.dimens.titleSpacing))
        // The weight of 1f gives the title whatever width is left after the icon, spacer and
        // button, which keeps the close button at the end edge.
        LiskovText(
            modifier = Modifier.weight(1f),
            text = AnnotatedString(stringResource(R.string.ai_summary_modal_header_title)),
            style = HeadlineTextStyle.Regular,
            color = AppTheme.colors.neutral.text,
            fontFamily = AppTypography.primarySansLf.title
        )
        // Tapping here calls onCloseClick, which AiSummaryContent wires to the sheet's
        // onDismissRequest.
        CloseIconButton({ onCloseClick() })
    }
}
