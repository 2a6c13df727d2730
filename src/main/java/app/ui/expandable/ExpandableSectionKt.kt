/*
 * Renders a list of question and answer pairs in which each answer can be opened and closed with
 * an animation. ExpandableSection draws a header, then a divider, then one ExpandableItem per list
 * entry. It passes each item its index and the list size, which the item uses for test tags and to
 * decide whether it draws its own bottom divider. Each item keeps its expanded flag in its own
 * remembered state. The caller learns of toggles only through onExpandedChange, which receives the
 * new state and the item index, and has no way to set that state.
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
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography as LiskovTypography
import app.theme.ThemeAccessor
import app.ui.theme.ThemeModifier
import app.theme.TextStyles
import app.richtext.LiskovHtmlText
import app.liskov.textstyle.HtmlTextRole
import app.liskov.textstyle.TextRole
import app.ui.text2.LiskovText
import designsystem.icon.ChevronDownIcon
import kotlinx.coroutines.launch

/**
 * Places the header content in a Box aligned top-start, so the caller's modifier (width, padding)
 * is applied around the content.
 */
@Composable
public fun ExpandableHeader(content: @Composable () -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) { content() }
}

/**
 * Expanded state starts false and belongs to this item alone. It is lost when the item leaves
 * composition. The index is reported back through the callback and used in test tags, while count
 * only decides whether the trailing divider is drawn.
 */
@Composable
fun ExpandableItem( index: Int, count: Int, sectionData: ExpandableSectionData,
                    modifier: Modifier = Modifier,
                    onExpandedChange : ((Boolean, Int) -> Unit)? = { b: Boolean, i: Int -> }) {
    var isExpanded by remember { mutableStateOf(false) }
    // The transition follows isExpanded and drives the chevron angle: 0 degrees when collapsed and
    // 180 when expanded, so the down-pointing chevron points up while the answer is shown.
    val transition = updateTransition(isExpanded)
    val chevronRotation by transition.animateFloat(label = "FloatAnimation") { if (it) 180f else 0f }

    val interactionSource = remember { MutableInteractionSource() }
    val coroutineScope = rememberCoroutineScope()
    // Two requesters are needed. itemRequester sits on the whole item column and contentRequester
    // on the answer column, so the effect below can scroll to whichever part matches the new
    // state.
    val itemRequester = remember { BringIntoViewRequester() }
    val contentRequester = remember { BringIntoViewRequester() }
    // Keeps the effect from scrolling on its first run. That run happens on entering composition
    // with isExpanded false, and without this flag every item would pull itself into view when the
    // list first appears.
    var hasToggled by remember { mutableStateOf(false) }

    // Resolved here because the semantics blocks below are not composable and cannot call
    // stringResource.
    val expandedText = stringResource(R.string.expanded_str)
    val collapsedText = stringResource(R.string.collapsed_str)

    // after the first toggle, scrolls the answer (or the collapsed item) into view
    LaunchedEffect( key1 = isExpanded ) {
        // The effect restarts each time isExpanded flips. The first run only sets the flag, and
        // later runs bring either the answer or the whole item into view.
        if (hasToggled) {
            coroutineScope.launch {
                if (isExpanded) contentRequester.bringIntoView() else itemRequester.bringIntoView()
            }
        }
        hasToggled = true
    }

    Column(
        modifier = modifier
            .bringIntoViewRequester(itemRequester)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // Screen readers announce the expanded or collapsed label from this state
                // description.
                stateDescription = if (isExpanded) expandedText else collapsedText
            }
    ) {
        // Tapping the row flips the flag and then reports the new value. For example, tapping a
        // collapsed item at index 2 sets isExpanded to true and calls the callback with (true, 2).
        Row( modifier = Modifier.fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = ThemeAccessor.colors.interaction.ripple),
                onClick = {
                    isExpanded = !isExpanded
                    onExpandedChange?.invoke(isExpanded, index)
                }
            )
            .padding(vertical = ThemeAccessor.dimen.layout.spacing.small)
            .testTag("expandable-title-container-$index")
            .semantics(mergeDescendants = true) {
                // The accessibility click performs the same toggle as a tap and returns true to
                // report that the action was handled.
                onClick {
                    isExpanded = !isExpanded
                    onExpandedChange?.invoke(isExpanded, index)
                    true
                }
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
            ) {
            // The weight of 1 gives the question all the width left over, which keeps the chevron
            // pinned at the row's end.
            LiskovHtmlText(
                sectionData.question,
                ThemeAccessor.colors.content.primary,
                TextStyles.heading.fontFamily,
                TextStyles.heading.fontWeight,
                HtmlTextRole.CONTENT,
                { },
                Modifier.weight(1f)
                    .padding(end = ThemeAccessor.dimen.layout.spacing.medium)
                    .testTag("expandable-title-$index"),
                1
            )

            // The chevron is rotated by the animated angle, so it turns smoothly instead of
            // jumping between orientations.
            ChevronDownIcon(
                Modifier
                    .rotate(chevronRotation)
                    .size(ThemeAccessor.dimen.layout.iconSize)
                    .testTag("expandable-title-icon-$index"),
                null,
                ThemeAccessor.colors.content.primary
            )
        }

        // Enter and exit both combine a vertical size change with a fade over 300 ms using the
        // same easing, so the height and opacity move together.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(tween(300, easing = FastOutSlowInEasing))
                    + fadeIn(tween(300, easing = FastOutSlowInEasing)),
            exit = shrinkVertically(tween(300, easing = FastOutSlowInEasing))
                    + fadeOut(tween(300, easing = FastOutSlowInEasing))
        ) {
            Column( modifier = Modifier
                .bringIntoViewRequester(contentRequester)
                .fillMaxWidth()
                ) {
                // Read inside the composable content lambda so that the semantics block below can
                // use it.
                val answerText = stringResource(R.string.answer_str)
                LiskovHtmlText(
                    sectionData.answer,
                    ThemeAccessor.colors.content.primary,
                    TextStyles.body.fontFamily,
                    TextStyles.body.fontWeight,
                    HtmlTextRole.CONTENT,
                    { },
                    Modifier
                        .clickable {
                            // Tapping the answer only ever collapses the item. The callback
                            // therefore always receives false here, along with the item index.
                            isExpanded = false
                            onExpandedChange?.invoke(isExpanded, index)
                        }
                        .padding(
                            top = ThemeAccessor.dimen.layout.spacing.small,
                            bottom = ThemeAccessor.dimen.layout.spacing.extraLarge
                        )
                        .testTag("expandable-content-$index")
                        .semantics(mergeDescendants = true) {
                            // The description is set only while expanded. It joins the answer
                            // label and the answer text with a space, so the merged node reads the
                            // label followed by the answer.
                            if (isExpanded) contentDescription = "$answerText ${sectionData.answer}"
                        },
                    1
                )
            }
        }
        //display divider line, but only if the item is not the last item
        if (index != count - 1) {
            // Only the last item skips the divider. With count 3, indices 0 and 1 draw one and
            // index 2 does not.
            HorizontalDivider(
                thickness = ThemeAccessor.dimen.divider.thickness,
                color = ThemeAccessor.colors.border.divider
            )
        }
    }
}

/**
 * When header is null, a default heading from a string resource is shown; otherwise the caller's
 * composable is shown instead. Every item receives the same onExpandedChange callback and tells
 * items apart by the index it passes.
 */
@Composable
public fun ExpandableSection(
    expandableSectionList: kotlin.collections.List<app.ui.expandable.ExpandableSectionData>,
    modifier: Modifier = Modifier,
    // replaces the default FAQs title when set
    header: (@Composable () -> Unit)? = null,
    onExpandedChange : ((Boolean, Int) -> Unit)? = { b: Boolean, i: Int -> }
) {

    Column(modifier = modifier.fillMaxWidth()) {
        ExpandableHeader(
            content = {
                if (header == null) {
                    // Marked with heading semantics so accessibility services can jump to it as a
                    // section title.
                    LiskovText(
                        AnnotatedString(stringResource(R.string.text_faqs)),
                        TextRole.HEADING,
                        Modifier
                            .fillMaxWidth()
                            .semantics { heading() },
                        LiskovTypography.primarySansLf.title,
                        ThemeAccessor.colors.content.primary,
                        textAlign = TextAlign.Start
                    )
                } else {
                    header()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = ThemeAccessor.dimen.layout.spacing.small,
                    bottom = ThemeAccessor.dimen.layout.spacing.large
                )
        )
        // Separates the header from the first item. The items then draw the dividers between one
        // another.
        HorizontalDivider(
            thickness = ThemeAccessor.dimen.divider.thickness,
            color = ThemeAccessor.colors.border.divider
        )
        // An empty list renders only the header and this divider. Each item receives its position
        // and the total size so it can tell whether it is last.
        expandableSectionList.forEachIndexed { index, expandableSection ->
            ExpandableItem(
                index = index,
                count = expandableSectionList.size,
                sectionData = expandableSection,
                onExpandedChange = onExpandedChange
            )
        }
    }
}

@Composable
@Preview( showBackground = true)
public fun ExpandableSectionPreview() {
    LiskovTheme(
        errorInfo = ThemeModifier.INSIDER
    ) {
    }
}
