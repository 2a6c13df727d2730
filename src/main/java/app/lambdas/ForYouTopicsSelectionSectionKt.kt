/*
 * Shows a topic-picking section: a centered, wrapping row of topic chips, an optional underlined
 * "see all topics" link, and below them either a small loading indicator or an animated
 * get-started button. All state and callbacks come from a ForYouBulkFollowTopicsHandler. A chip
 * click only passes the topic id to onTopicClick, and a chip is drawn as selected only when its id
 * is in selectedTopicIds. While isSubmittingBulkFollow is true, every chip is disabled and the
 * indicator takes the button's place. When the button becomes visible, it asks a remembered
 * BringIntoViewRequester to scroll it into view.
 */
package app.lambdas

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTypography as LiskovTypography
import app.ui.theme.Spacing
import app.loading.SmallLoadingIndicator
import app.identity.ForYouTopicUiModel
import preview.ForYouTopicsPreviewProvider
import app.ui.text.BodyTextRole as TextRole
import app.compose.text.BaseTextButton
import app.ui.text2.LiskovText
import app.foryou2.ForYouBulkFollowTopicsHandler

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ForYouTopicsSelectionSection(
    topics: List<ForYouTopicUiModel>,
    bulkFollowTopicsHandler: ForYouBulkFollowTopicsHandler,
    showBulkFollow: Boolean,
    modifier: Modifier = Modifier,
    getStartedTextRes: Int = R.string.for_you_get_started,
) {
  // remember keeps one requester across recompositions, so the instance attached to the button's
  // modifier is the same one the button's effect calls.
  val bringIntoViewRequester = remember { BringIntoViewRequester() }
  // Read once so the appended text and the underline range below come from the same string.
  val seeAllTopicsText = stringResource(R.string.for_you_see_all_topics)
  // Topic selection is locked while a bulk follow request is in flight
  val topicsEnabled = !bulkFollowTopicsHandler.isSubmittingBulkFollow
  Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
    val onTopicClick = bulkFollowTopicsHandler.onTopicClick
    FlowRow(
        modifier =
            Modifier.widthIn(max = LiskovTheme.dimen.layout.maxContentWidth)
                .align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(Spacing.rowGap, Alignment.CenterVertically)) {
          // Selection is derived only from the handler's selectedTopicIds, so a clicked chip looks
          // selected only after the handler's state includes its id.
          topics.forEach { topic ->
            ForYouTopicChip(
                topic = topic,
                isSelected = topic.id in bulkFollowTopicsHandler.selectedTopicIds,
                enabled = topicsEnabled,
                onClick = { onTopicClick(topic.id) })
          }
        }
    Spacer(Modifier.height(LiskovTheme.dimen.layout.spacing.linkTopGap))
    // This flag controls only the link; the button's visibility comes from the handler's
    // showBulkFollowButton instead. Both spacers sit outside the condition, so the gaps remain
    // when the link is hidden.
    if (showBulkFollow) {
      val seeAllTopicsLink = buildAnnotatedString {
        append(seeAllTopicsText)
        // The range is start-inclusive and end-exclusive, so a 15-character string is underlined
        // from 0 until 15, which is the whole text.
        addStyle(SpanStyle(textDecoration = TextDecoration.Underline), 0, seeAllTopicsText.length)
      }
      // Because clickable comes before padding in the modifier chain, the horizontal padding is
      // part of the tap area. The Button role makes accessibility services announce the link as a
      // button.
      LiskovText(
          seeAllTopicsLink,
          TextRole.Default,
          Modifier.semantics { role = Role.Button }
              .clickable(onClick = bulkFollowTopicsHandler.onSeeAllTopicsClick)
              .padding(horizontal = LiskovTheme.dimen.layout.spacing.itemGap),
          style =
              LiskovTypography.primarySansLf.body.copy(
                  lineHeightStyle =
                      LineHeightStyle(
                          alignment = LineHeightStyle.Alignment.Center,
                          trim = LineHeightStyle.Trim.None)),
          color = LiskovTheme.colors.text.link,
          textAlign = TextAlign.Center)
    }
    Spacer(Modifier.height(LiskovTheme.dimen.layout.spacing.linkBottomGap))
    // The indicator is centered in a column of buttonHeight, the same height the button is given.
    if (bulkFollowTopicsHandler.isSubmittingBulkFollow) {
      Column(
          modifier = Modifier.height(LiskovTheme.dimen.layout.buttonHeight),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally) {
            SmallLoadingIndicator()
          }
    } else {
      // During submission the button leaves composition entirely. When it returns with visible set
      // to true, its effect runs again and the button is scrolled into view again.
      ForYouGetStartedButton(
          visible = bulkFollowTopicsHandler.showBulkFollowButton,
          onClick = bulkFollowTopicsHandler.onBulkFollowClick,
          bringIntoViewRequester = bringIntoViewRequester,
          textRes = getStartedTextRes)
    }
  }
}

@Composable
private fun ColumnScope.ForYouGetStartedButton(
    visible: Boolean,
    onClick: () -> Unit,
    bringIntoViewRequester: BringIntoViewRequester,
    textRes: Int,
) {
  // Fading combined with vertical expand and shrink lets the button's space open and close
  // gradually instead of jumping.
  AnimatedVisibility(
      visible = visible,
      enter = fadeIn() + expandVertically(),
      exit = fadeOut() + shrinkVertically()) {
        // The requester modifier links the button's bounds to the requester, so bringIntoView
        // scrolls a scrollable ancestor until the button is shown.
        BaseTextButton(
            onClick,
            LiskovTheme.colors.primary,
            RoundedCornerShape(LiskovTheme.dimen.radius.button),
            Modifier.bringIntoViewRequester(bringIntoViewRequester)
                .height(LiskovTheme.dimen.layout.buttonHeight)
                .align(Alignment.CenterHorizontally),
            PaddingValues(horizontal = Spacing.buttonHorizontal)) {
              LiskovText(
                  AnnotatedString(stringResource(textRes)),
                  TextRole.Default,
                  style = LiskovTypography.primarySansLf.button,
                  color = LiskovTheme.colors.text.inverse,
                  textAlign = TextAlign.Center)
            }
        // Scroll the button into view once it appears
        LaunchedEffect(visible) {
          // The effect is keyed on visible and lives inside the animated content. During the exit
          // animation, visible turns false and restarts the effect, and this check skips the
          // scroll.
          if (visible) bringIntoViewRequester.bringIntoView()
        }
      }
}

@Composable
private fun ForYouTopicsSelectionSectionPreview() {
  val topics = ForYouTopicsPreviewProvider().values.first()
  LiskovThemePreview {
    // The preview shows the idle state: the first two sample topics are selected, the button is
    // visible, there is no submission, and all callbacks do nothing.
    val bulkFollowTopicsHandler =
        ForYouBulkFollowTopicsHandler(
            selectedTopicIds = topics.take(2).map { it.id },
            showBulkFollowButton = true,
            isSubmittingBulkFollow = false,
            onTopicClick = {},
            onBulkFollowClick = {},
            onSeeAllTopicsClick = {})
    ForYouTopicsSelectionSection(
        topics = topics,
        bulkFollowTopicsHandler = bulkFollowTopicsHandler,
        showBulkFollow = true,
        getStartedTextRes = R.string.for_you_get_started)
  }
}
