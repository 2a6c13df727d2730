/*
 * Builds the AI summary sheet as a column: a title row with icon, header text and close button, a
 * divider, then a padded lazy list. The list holds the summary body, a feedback block and a
 * how-we-use-AI entry, in that order. AiSummaryContent routes each callback to one place:
 * dismissal to the title's close button, link clicks to the summary item, and the how-we-use-AI
 * callback to its component. The item helpers extend LazyListScope, so they can only be called
 * inside the LazyColumn builder.
 */
package ai.summary

import app.theme.Dimens
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import bodyparts.ArticleBodyPart
import app.typography.Tier3Three
import app.ui.text2.LiskovText
import app.article.aisummary.ArticleAiSummaryItem
import designsystem.icon.AiIcon
import feedback.FeedbackHandler
import ui.compose.button.CloseIconButton
import ui.compose.feedback.Feedback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.priraro.lamarr.R

/**
 * The caller's modifier goes only on the outer Column, so it shapes the whole sheet, title
 * included, while the list's own spacing comes from the theme's sheet dimensions.
 */
@Composable
fun AiSummaryContent(
        onDismissRequest: () -> Unit,
        onLinkClicked: (String) -> Unit,
        onHowWeUseAiClicked: (String) -> Unit,
        aiSummaryParts: List<ArticleBodyPart>,
        feedbackHandler: FeedbackHandler,
        modifier: Modifier = Modifier,
) {
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        AiSummaryTitle(
                onCloseClick = onDismissRequest
        )

        HorizontalDivider(color = ThemeAccessor.colors.neutral.divider)

        // The content padding sits inside the scrollable area, so it scrolls with the items
        // instead of clipping them at the edges.
        LazyColumn(
                contentPadding = PaddingValues(
                        start = ThemeAccessor.dimen.sheet.horizontalPadding(),
                        top = ThemeAccessor.dimen.sheet.topPadding(),
                        end = ThemeAccessor.dimen.sheet.horizontalPadding(),
                        bottom = ThemeAccessor.dimen.sheet.bottomPadding()
                )
        ) {
            articleAiSummaryItem(
                    aiSummaryParts = aiSummaryParts,
                    onLinkClicked = onLinkClicked
            )

            // The enclosing Column's scope is passed in explicitly because the item's content runs
            // in a list-item scope, where the Column's align modifier is not otherwise at hand.
            feedbackItem(this@Column, feedbackHandler)

            howWeUseAiItem(onHowWeUseAiClicked)
        }
    }
}

private fun LazyListScope.howWeUseAiItem(
        onHowWeUseAiClicked: (String) -> Unit
) {
    item {
        HowWeUseAiComponent(onHowWeUseAiClicked, Modifier.fillMaxWidth())
    }
}

private fun LazyListScope.feedbackItem(
        columnScope: ColumnScope,
        feedbackHandler: FeedbackHandler
) {
    item {
        // The top padding reuses the sheet's bottom padding, which puts the same gap between the
        // summary and this divider as the list leaves after its last item.
        HorizontalDivider(
                modifier = Modifier.padding(
                        top = ThemeAccessor.dimen.sheet.bottomPadding(),
                        bottom = Dimens.feedbackBottomPadding
                ),
                color = ThemeAccessor.colors.neutral.divider
        )
        Feedback(
                feedbackHandler = feedbackHandler,
                // Centred within the enclosing column rather than the list item
                modifier = with(columnScope) { Modifier.fillMaxWidth().align(Alignment.CenterHorizontally) }
        )
    }
}

private fun LazyListScope.articleAiSummaryItem(
        aiSummaryParts: List<ArticleBodyPart>,
        onLinkClicked: (String) -> Unit
) {
    item {
        ArticleAiSummaryItem(aiSummaryParts, onLinkClicked)
    }
}

@Composable
fun AiSummaryTitle(
        modifier: Modifier = Modifier,
        onCloseClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, and the title padding is added after it.
    Row(
            modifier.padding(
                    start = ThemeAccessor.dimen.layout.spacing.titleStartPadding,
                    top = ThemeAccessor.dimen.layout.spacing.titleSpacing,
                    bottom = ThemeAccessor.dimen.layout.spacing.titleSpacing,
                    end = ThemeAccessor.dimen.layout.spacing.titleSpacing
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        AiIcon(
                tint = ThemeAccessor.colors.accent.primary
        )
        // This gap reuses the title spacing, so the space between icon and text matches the row's
        // top, bottom and end padding.
        Spacer(modifier = Modifier.width(ThemeAccessor.dimen.layout.spacing.titleSpacing))
        LiskovText(
                text = AnnotatedString(stringResource(R.string.ai_summary_modal_header_title)),
                typeScale = Tier3Three,
                modifier = Modifier.weight(1f),
                style = TypographyTheme.primarySansLf.medium,
                color = ThemeAccessor.colors.neutral.text
        )

        // AiSummaryContent passes its dismiss request in as onCloseClick.
        CloseIconButton(onCloseClick)
    }
}
