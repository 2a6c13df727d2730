/*
 * Renders a topic-picking section with three parts: a centred, wrapping group of selectable topic
 * chips, an optional underlined "see all" link, and a get-started button. All state comes from one
 * BulkFollowHandler. Its followedSourceIds decide which chips look selected, and its isLoading
 * flag both disables the chips and replaces the button with a spinner. Its callbacks receive every
 * click. The private button animates in and out and, once shown, asks a shared
 * BringIntoViewRequester to scroll it on screen.
 */
package mn0

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.priraro.lamarr.R
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import app.ui.loading.SmallLoadingIndicator
import ng0.ViewItem
import ob0.TopicsPreviewParameterProvider
import rb0.TextType
import app.compose.text.BaseTextButton
import app.ui.text2.LiskovText
import app.foryou2.BulkFollowHandler

/**
 * Shows or hides the button by fading it and expanding or shrinking it vertically, so content
 * around it slides instead of jumping. The ColumnScope receiver is what makes
 * align(Alignment.CenterHorizontally) available on the button.
 */
@Composable
private fun ColumnScope.ForYouGetStartedButton(
    visible: Boolean,
    onClick: () -> Unit,
    bringIntoViewRequester: BringIntoViewRequester,
    textRes: Int,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // The bringIntoViewRequester modifier ties this button to the caller's requester, so
        // calling bringIntoView below scrolls a scrollable ancestor until the button is shown.
        BaseTextButton(
            onClick = onClick,
            color = AppTheme.colors.primaryButton,
            shape = RoundedCornerShape(AppTheme.dimen.corners.button),
            modifier = Modifier
                .bringIntoViewRequester(bringIntoViewRequester)
                .height(AppTheme.dimen.components.buttonHeight)
                .align(Alignment.CenterHorizontally),
            paddingValues = PaddingValues(horizontal = AppDimens.spacingL),
        ) {
            LiskovText(
                AnnotatedString(stringResource(textRes)),
                TextType.Default,
                style = AppTypography.primarySansLf.button,
                color = AppTheme.colors.text.onPrimary,
                textAlign = TextAlign.Center,
            )
        }

        // Scroll the button into view once it becomes visible.
        LaunchedEffect(visible) {
            // The effect is keyed on visible, so it reruns on every change; when visible turns
            // false it does nothing. It also runs again whenever this button re-enters
            // composition, for example after loading ends.
            if (visible) {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}

/**
 * The enabled flag only decides whether the see-all link is shown. Chip and button state come from
 * the handler, and textRes picks the button label.
 */
@Composable
fun ForYouTopicsSelectionSection(
    topics: List<ViewItem>,
    bulkFollowTopicsHandler: BulkFollowHandler,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    textRes: Int = R.string.for_you_get_started,
) {
    // The requester is remembered so that one instance survives recompositions. The button's
    // modifier and its LaunchedEffect must use that same instance for the scroll to work.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val seeAllSourcesText = stringResource(R.string.for_you_see_all_topics)
    // While a bulk follow is loading, every chip is disabled. For example, isLoading = true gives
    // topicsEnabled = false, and the spinner branch below is taken.
    val topicsEnabled = !bulkFollowTopicsHandler.isLoading
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FlowRow(
            modifier = Modifier
                .widthIn(max = AppTheme.dimen.components.contentMaxWidth)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingS, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacingM, Alignment.CenterVertically),
        ) {
            // Each chip is marked selected when its id is in followedSourceIds. A click only
            // reports topic.id, and the handler owns the toggling.
            topics.forEach { topic ->
                ContentSourceSection(
                    item = topic,
                    isSelected = topic.id in bulkFollowTopicsHandler.followedSourceIds,
                    enabled = topicsEnabled,
                    onClick = { bulkFollowTopicsHandler.onTopicToggled(topic.id) },
                )
            }
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingXl))

        // When enabled is false the link is left out of the layout entirely rather than drawn
        // disabled.
        if (enabled) {
            // Giving the text the Button role lets accessibility services treat it as a button.
            // Because clickable comes before padding, the horizontal padding is part of the touch
            // area.
            LiskovText(
                buildAnnotatedString {
                    append(seeAllSourcesText)
                    // The underline covers the whole label, from 0 to its length. A 14-character
                    // label is styled over indices 0 to 14.
                    addStyle(SpanStyle(textDecoration = TextDecoration.Underline), 0, seeAllSourcesText.length)
                },
                TextType.Default,
                modifier = Modifier
                    .semantics { role = Role.Button }
                    .clickable(onClick = bulkFollowTopicsHandler.onSeeAllTopicsClicked)
                    .padding(horizontal = AppDimens.spacingS),
                style = AppTypography.primarySansLf.body.copy(
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.None,
                    ),
                ),
                color = AppTheme.colors.text.link,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingXxl))

        // While loading, the spinner sits in a Column as tall as the button, which keeps the
        // section's height the same when the two swap. This also removes the button from
        // composition, so it comes back without an exit or enter animation.
        if (bulkFollowTopicsHandler.isLoading) {
            Column(
                modifier = Modifier.height(AppTheme.dimen.components.buttonHeight),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SmallLoadingIndicator()
            }
        } else {
            ForYouGetStartedButton(
                visible = bulkFollowTopicsHandler.isGetStartedVisible,
                onClick = bulkFollowTopicsHandler.onGetStarted,
                bringIntoViewRequester = bringIntoViewRequester,
                textRes = textRes,
            )
        }
    }
}

/**
 * Uses the provider's first topic list and marks the first two topics as followed, so the preview
 * shows selected and unselected chips when the list has more than two. All callbacks do nothing.
 */
@Composable
private fun ForYouTopicsSelectionSectionPreview() {
    val topics = TopicsPreviewParameterProvider().values.first()
    LiskovThemePreview {
        ForYouTopicsSelectionSection(
            topics = topics,
            bulkFollowTopicsHandler = BulkFollowHandler(
                followedSourceIds = topics.take(2).map { it.id },
                isGetStartedVisible = true,
                isLoading = false,
                onTopicToggled = { },
                onGetStarted = { },
                onSeeAllTopicsClicked = { },
            ),
            enabled = true,
            textRes = R.string.for_you_get_started,
        )
    }
}
