/*
 * Renders a list of question-and-answer rows, each showing or hiding its answer when tapped,
 * beneath a header that defaults to a localized headline. ExpandableSection draws the header
 * through ExpandableHeader, then a divider, then one ExpandableItem per list entry. It passes each
 * item its index and the list size, so only the final item leaves out its bottom divider. Each
 * item owns its expanded flag, and tapping the title row or the open answer flips it and reports
 * the new state and index to onToggle. That flag drives the chevron rotation, the animated answer,
 * the accessibility state description and the scroll request that keeps the changed part on
 * screen.
 */
package app.ui.expandable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import htmltext.LiskovHtmlText
import icons.ChevronDownIcon
import kotlinx.coroutines.launch
import app.ui.text2.LiskovText
import textstyle.Defaults
import textstyle.HtmlTextStyle
import theme.AppTextStyles
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant

/**
 * This composable is used to provide a standard implementation for an expandable element to show or hide additional content below it.
 * A title row expands or collapses the answer shown below it.
 * @param index the position of the expandable section in the list.
 * @param size the amount of expandable elements in the page.
 * @param sectionData details of the question and answer to display in the element.
 * @param modifier optional Modifier.
 * @param onToggle callback function to be invoked when a section is expanded or collapsed.
 */
@Composable
public fun ExpandableItem(
    index: Int,
    size: Int,
    sectionData: ExpandableSectionData,
    modifier: Modifier = Modifier,
    onToggle: (Boolean, Int) -> Unit = { _, _ -> },
) {
    // Every item starts collapsed. The list loop passes no key, so this remembered flag is tied to
    // the item's position among the loop's calls, not to its data.
    var isExpanded by remember { mutableStateOf(false) }
    val transition = updateTransition(
        targetState = isExpanded,
    )
    // Maps the flag to a chevron angle: 0 degrees when collapsed and 180 when expanded, so the
    // downward chevron points up while the answer is open. The transition animates between the two
    // angles instead of jumping.
    val rotation by transition.animateFloat(
        label = "FloatAnimation",
    ) { expanded ->
        if (expanded) 180f else 0f
    }
    val interactionSource = remember { MutableInteractionSource() }
    val coroutineScope = rememberCoroutineScope()
    val titleBringIntoViewRequester = remember { BringIntoViewRequester() }
    val answerBringIntoViewRequester = remember { BringIntoViewRequester() }
    // Guards the collapse branch below. On the first composition isExpanded is false, and without
    // this flag the title would be scrolled into view before the user had ever opened the item.
    var hasBeenExpanded by remember { mutableStateOf(false) }
    val expandedLabel = stringResource(R.string.expanded_str)
    val collapsedLabel = stringResource(R.string.collapsed_str)
    // Keeps the opened answer, or the title after collapsing, visible on screen
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            hasBeenExpanded = true
            coroutineScope.launch { answerBringIntoViewRequester.bringIntoView() }
        } else if (hasBeenExpanded) {
            coroutineScope.launch { titleBringIntoViewRequester.bringIntoView() }
        }
    }
    // The state description sits on the whole item column, so assistive services announce the
    // localized expanded or collapsed label for the item. The title requester is also on this
    // column, so collapsing scrolls the entire item into view, not just its title.
    val modifierBox = modifier
        .bringIntoViewRequester(titleBringIntoViewRequester)
        .fillMaxWidth()
        .semantics {
            stateDescription = if (isExpanded) expandedLabel else collapsedLabel
        }
    Column(
        modifier = modifierBox,
    ) {
        // The pointer click and the semantics onClick below run the same toggle. Each flips the
        // flag first so onToggle receives the new value; for example, tapping a collapsed item at
        // index 2 calls onToggle(true, 2).
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = AppTheme.colors.state.ripple),
                    onClick = {
                        isExpanded = !isExpanded
                        onToggle(isExpanded, index)
                    },
                )
                .padding(vertical = AppTheme.dimen.common.spacing.verticalPadding)
                .testTag("expandable-title-container-$index")
                .semantics(mergeDescendants = true) {
                    // Supplies the accessibility click action for the merged row, and returning
                    // true reports the action as handled.
                    onClick {
                        isExpanded = !isExpanded
                        onToggle(isExpanded, index)
                        true
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the question all the width left after the fixed-size chevron, with
            // the iconGap padding between the two.
            LiskovHtmlText(
                sectionData.question,
                AppTheme.colors.text.primary,
                AppTypography.titleStyle.fontFamily,
                AppTypography.titleStyle.fontWeight,
                HtmlTextStyle.Body,
                { },
                Modifier
                    .weight(1f)
                    .padding(end = AppTheme.dimen.common.spacing.iconGap)
                    .testTag("expandable-title-$index"),
                1,
            )
            // Drawn with the animated angle, so the chevron turns in step with the expand or
            // collapse.
            ChevronDownIcon(
                Modifier
                    .rotate(rotation)
                    .size(AppTheme.dimen.common.iconSize)
                    .testTag("expandable-title-icon-$index"),
                null,
                AppTheme.colors.text.primary,
            )
        }
        // Enter and exit both last 300 ms with the same easing, pairing a vertical expand or
        // shrink with a fade. Content below the item therefore slides down or up as the answer
        // opens or closes.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(tween(300, easing = FastOutSlowInEasing)) +
                fadeIn(tween(300, easing = FastOutSlowInEasing)),
            exit = shrinkVertically(tween(300, easing = FastOutSlowInEasing)) +
                fadeOut(tween(300, easing = FastOutSlowInEasing)),
        ) {
            Column(
                modifier = Modifier
                    .bringIntoViewRequester(answerBringIntoViewRequester)
                    .fillMaxWidth(),
            ) {
                // Read here so the spoken description can begin with the localized answer label.
                val answer = stringResource(R.string.answer_str)
                // Tapping the answer also toggles the flag. Since the answer is shown while
                // isExpanded is true, a tap here normally collapses the item and onToggle receives
                // false.
                val modifierText = Modifier
                    .clickable {
                        isExpanded = !isExpanded
                        onToggle(isExpanded, index)
                    }
                    .padding(
                        top = AppTheme.dimen.common.spacing.verticalPadding,
                        bottom = AppTheme.dimen.common.spacing.answerBottom,
                    )
                    .testTag("expandable-content-$index")
                    .semantics(mergeDescendants = true) {
                        // Sets a description only while expanded, joining the label and the answer
                        // text with a space. During the exit animation the flag is already false,
                        // so no description is set.
                        if (isExpanded) {
                            contentDescription = "$answer ${sectionData.answer}"
                        }
                    }
                LiskovHtmlText(
                    sectionData.answer,
                    AppTheme.colors.text.primary,
                    AppTypography.bodyStyle.fontFamily,
                    AppTypography.bodyStyle.fontWeight,
                    HtmlTextStyle.Body,
                    { },
                    modifierText,
                    1,
                )
            }
        }
        // Skips the divider after the final item, while the section's own divider sits above the
        // first one. For example, with size 3, dividers follow indices 0 and 1 only.
        if (index != size - 1) {
            HorizontalDivider(
                thickness = AppTheme.dimen.divider.thickness,
                color = AppTheme.colors.border.divider,
            )
        }
    }
}

/**
 * This composable is used to provide a standard implementation for an expandable section to show or hide additional content below it.
 * There is an optional header to be displayed above the items and a button on each item to expand or collapse the content below it.
 * @param expandableSectionList a list of expandable sections to be displayed within this section.
 * @param modifier optional Modifier.
 * @param header optional header custom composable to be displayed above the items.
 * @param onToggle callback function to be invoked when a section is expanded or collapsed.
 */
@Composable
public fun ExpandableSection(
    expandableSectionList: List<ExpandableSectionData>,
    modifier: Modifier = Modifier,
    header: @Composable (() -> Unit)? = null,
    onToggle: (Boolean, Int) -> Unit = { _, _ -> },
) {
    // The section always spans the full width on top of whatever the caller's modifier sets.
    val modified = modifier
        .fillMaxWidth()
    Column(
        modifier = modified,
    ) {
        ExpandableHeader(
            {
                // With no header supplied, a full-width headline showing the text_faqs string is
                // drawn and marked as a heading for accessibility navigation; otherwise the
                // caller's header replaces it entirely.
                if (header == null) {
                    val modifierText = Modifier
                        .fillMaxWidth()
                        .semantics { heading() }
                    val text = stringResource(
                        R.string.text_faqs,
                    )
                    LiskovText(
                        AnnotatedString(text),
                        Defaults.HeadlineTextStyle,
                        modifierText,
                        AppTextStyles.primarySansLf.heading,
                        AppTheme.colors.text.primary,
                        textAlign = TextAlign.Start,
                    )
                } else {
                    header()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppTheme.dimen.common.spacing.verticalPadding,
                    bottom = AppTheme.dimen.common.spacing.headerBottom,
                ),
        )
        HorizontalDivider(
            thickness = AppTheme.dimen.divider.thickness,
            color = AppTheme.colors.border.divider,
        )
        // An empty list draws only the header and the divider beneath it. Items get the shared
        // onToggle but no modifier of their own.
        expandableSectionList.forEachIndexed { index, expandableSectionData ->
            ExpandableItem(
                index = index,
                size = expandableSectionList.size,
                sectionData = expandableSectionData,
                onToggle = onToggle,
            )
        }
    }
}

/**
 * This composable is used to provide a header presented for each expandable page.
 * @param content header composable content for each expandable section page.
 * @param modifier optional Modifier.
 */
@Composable
public fun ExpandableHeader(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Wraps the content in a Box so the caller's modifier, such as the padding the section passes,
    // applies around whatever the header draws.
    Box(
        modifier = modifier,
    ) {
        content()
    }
}

/**
 * Previews the section with an empty list inside the themed wrapper, so only the default header
 * and its divider appear.
 */
@Preview
@Composable
public fun ExpandableSectionPreview() {
    LiskovTheme(
        lumChoice = ThemeVariant.INSIDER,
    ) {
        ExpandableSection(
            expandableSectionList = listOf(),
        )
    }
}
