/*
 * Renders a rounded card with a title over a topic selection section, and hands the topics, the
 * bulk-follow handler and the selectable flag straight through to ForYouTopicsSelectionSection.
 * The handler's showBulkFollowButton flag also drives the card's bottom padding, which animates
 * between Dimens.large and Dimens.small. A private preview renders the card with the bulk-follow
 * button shown.
 */
package foryou.topics.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.TypographyTheme
import app.foryou2.ForYouBulkFollowTopicsHandler
import app.identity.ForYouTopicUiModel
import app.ui.text2.LiskovText
import app.ui.text.TextVariant
import com.priraro.lamarr.R
import preview.PreviewValuesProvider
import app.lambdas.ForYouTopicsSelectionSection

@Composable
fun ForYouRecommendedTopicsCard(
    topics: List<ForYouTopicUiModel>,
    bulkFollowTopicsHandler: ForYouBulkFollowTopicsHandler,
    isSelectable: Boolean,
    modifier: Modifier = Modifier
) {
    // Animating rather than switching the padding makes the card's height change smoothly whenever
    // showBulkFollowButton flips, for example from small to large when the button appears.
    val paddingBottom by animateDpAsState(
        targetValue = if (bulkFollowTopicsHandler.showBulkFollowButton) Dimens.large else Dimens.small
    )
    // Background comes before padding in the chain, so the rounded background fills the whole card
    // and the padding only insets the content inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LiskovTheme.colors.ui.uiBackground3,
                shape = RoundedCornerShape(Dimens.extraSmall)
            )
            .padding(
                top = Dimens.large,
                bottom = paddingBottom,
                start = Dimens.medium,
                end = Dimens.medium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Trimming line height at both ends removes the extra space above the first line and below
        // the last, so the visible gaps are just the top padding and the spacer below.
        LiskovText(
            text = AnnotatedString(stringResource(R.string.for_you_recommended_topics_title)),
            variant = TextVariant.Standard,
            style = TypographyTheme.primarySansLf.title.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Top,
                    trim = LineHeightStyle.Trim.Both
                )
            ),
            color = LiskovTheme.colors.ui.textPrimary,
            textAlign = TextAlign.Center
        )

        // Fixed gap between the title and the topic section, independent of the animated bottom
        // padding.
        Spacer(modifier = Modifier.height(Dimens.mediumLarge))

        // The section receives the caller's topics, handler and selectable flag, plus the follow
        // string resource id.
        ForYouTopicsSelectionSection(
            topics = topics,
            bulkFollowTopicsHandler = bulkFollowTopicsHandler,
            isSelectable = isSelectable,
            modifier = Modifier.fillMaxWidth(),
            stringResId = R.string.text_follow
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun ForYouRecommendedTopicsCardPreview() {
    // The first value set from the provider supplies the preview topics.
    val topics = PreviewValuesProvider(1).values.first()
    LiskovThemePreview {
        // Only the first topic's id goes to the handler, and showBulkFollowButton is true, so the
        // preview shows the large bottom padding; the callbacks do nothing.
        ForYouRecommendedTopicsCard(
            topics = topics,
            bulkFollowTopicsHandler = ForYouBulkFollowTopicsHandler(
                topics = topics.take(1).map { it.id },
                showBulkFollowButton = true,
                isBulkUpdateEnabled = false,
                onTopicClick = { },
                onFollowAllTopics = { },
                onSeeAllTopicsClick = { }
            ),
            isSelectable = true
        )
    }
}
